package com.vd.dto;

import java.util.ArrayList;

/**
 * State shared between the screens while the app runs.
 */
public class LiveObjects {

	public static ArrayList<String> savedWords = new ArrayList<String>();

	public static WordData currWordData;

	public static int noMeaningsSeen = 0;
}
