package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.CallLog;
import android.provider.Settings;
import android.widget.RelativeLayout;

import com.evrotia.goscreenlock.theme.hamster.getjar.util.AppUtil;
import com.evrotia.goscreenlock.theme.hamster.getjar.util.Global;
import com.evrotia.goscreenlock.theme.hamster.getjar.util.ThemeData;

/**
 * 主题根视图，由宿主创建并显示在锁屏上
 *
 */
public final class RootView extends RelativeLayout {

	/**
	 * 天气广播
	 */
	public static final String WEATHER_ACTION = "com.evrotia.goscreenlock.theme.hamster.getjar.weatherdfilter";

	private Context context = null; // the context.
	private TopView topView = null; // weather and next alarm.
	BatteryLayout batteryLayout = null; // the battery.
	private BottomFenceView fenceView = null; // the fence.
	private BottomView bottomView = null; // the hamster's scene.
	private WeatherReceiver weatherReceiver = null;
	private BatteryReceiver batteryReceiver = null;
	private UnreadObserver phoneObserver = null;
	private UnreadObserver smsObserver = null;

	/**
	 * constructor
	 *
	 * @param context
	 */
	public RootView(Context context) {
		super(context);
		this.context = context;
		AppUtil.init(this.context);
		Global.data.setVibrateEnabled(Settings.System.getInt(this.context.getContentResolver(),
				Settings.System.HAPTIC_FEEDBACK_ENABLED, 1) != 0);

		topView = new TopView(this.context);
		this.addView(topView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		batteryLayout = new BatteryLayout(this.context);
		this.addView(batteryLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		fenceView = new BottomFenceView(this.context);
		this.addView(fenceView.getLayout(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		bottomView = new BottomView(this.context);
		this.addView(bottomView.getRootLayout(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		weatherReceiver = new WeatherReceiver(this);
		this.context.registerReceiver(weatherReceiver, new IntentFilter(WEATHER_ACTION));
		batteryReceiver = new BatteryReceiver(this);
		this.context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		phoneObserver = new UnreadObserver(bottomView, true);
		this.context.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, phoneObserver);
		smsObserver = new UnreadObserver(bottomView, false);
		this.context.getContentResolver().registerContentObserver(Uri.parse("content://sms"), true, smsObserver);

		bottomView.updateState();
	}

	/**
	 * 显示天气
	 */
	public final void refreshWeather() {
		ThemeData data = Global.data;
		topView.weatherText.setText(data.getCity() + "  " + Math.round(data.getCurrentTemperature()) + "°  "
				+ Math.round(data.getLowTemperature()) + "°~" + Math.round(data.getHighTemperature()) + "°");
	}

	/**
	 * 宿主恢复显示
	 */
	public final void onResume() {
		bottomView.resetHamster();
		topView.refreshAlarm();
	}

	/**
	 * 宿主暂停
	 */
	public final void onPause() {
		bottomView.pauseHamster();
	}

	/**
	 * 宿主销毁，释放资源
	 */
	public final void onDestroy() {
		this.context.unregisterReceiver(weatherReceiver);
		this.context.unregisterReceiver(batteryReceiver);
		this.context.getContentResolver().unregisterContentObserver(phoneObserver);
		this.context.getContentResolver().unregisterContentObserver(smsObserver);
		batteryLayout.recycle();
	}
}
