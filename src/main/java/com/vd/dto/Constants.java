/*
 * Holds one notification page URL, identical in value to AppConstants.FACTS_URL.
 */
package com.vd.dto;

public class Constants {
	
	  public static String FACTS_URL = "http://apps.example/notifications/html/inventions.html?v=";

}
