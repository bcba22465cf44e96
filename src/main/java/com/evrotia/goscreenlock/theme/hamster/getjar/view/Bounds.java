package com.evrotia.goscreenlock.theme.hamster.getjar.view;

/**
 * 区域边界
 *
 */
public final class Bounds {
	// the left bounds.
	public int left = 0;
	// the Top bounds.
	public int top = 0;
	// the right position.
	public int right = 0;
	// the bottom.
	public int bottom = 0;
}
