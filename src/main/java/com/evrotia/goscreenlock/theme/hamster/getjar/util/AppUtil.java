package com.evrotia.goscreenlock.theme.hamster.getjar.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸、单位换算与未读监听
 *
 */
public final class AppUtil {

	public static int screenWidth = 0; // the screen width in px.
	public static int screenHeight = 0; // the screen height in px.
	private static float density = 1f; // the display density.

	/**
	 * 未接来电、未读SMS
	 */
	public static UnreadMonitor unreadMonitor = null;

	/**
	 * 读取屏幕尺寸，创建未读监听
	 * @param context
	 */
	public static void init(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		density = metrics.density;
		unreadMonitor = new UnreadMonitor(context);
	}

	/**
	 * dip转px
	 * @param dip
	 * @return
	 */
	public static int dip2px(float dip) {
		return (int) (dip * density + 0.5f);
	}
}
