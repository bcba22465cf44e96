package com.evrotia.goscreenlock.theme.hamster.getjar.util;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

/**
 * 主题全局数据与操作
 *
 */
public final class Global {

	/**
	 * 请求宿主解锁的广播
	 */
	public static final String ACTION_UNLOCK = "com.evrotia.goscreenlock.theme.hamster.getjar.unlock";

	/**
	 * 解锁类型：null、"phone"或"sms"
	 */
	public static final String EXTRA_TYPE = "type";

	/**
	 * 主题数据
	 */
	public static final ThemeData data = new ThemeData();

	/**
	 * 请求宿主解锁
	 * @param context
	 * @param type null, "phone" or "sms"
	 */
	public static void unlock(Context context, String type) {
		Intent intent = new Intent(ACTION_UNLOCK);
		intent.putExtra(EXTRA_TYPE, type);
		context.sendBroadcast(intent);
	}

	/**
	 * 短振动
	 * @param context
	 */
	public static void vibrate(Context context) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(50L);
	}
}
