package com.vd.fragment;

/**
 * A screen that can redraw itself from the current shared word.
 */
public interface Updateable {
	public void update();
}
