package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 顶部：天气和下一个闹钟
 *
 */
public final class TopView extends LinearLayout {

	private Context context = null; // the context.
	TextView weatherText = null; // the weather text.
	TextView alarmText = null; // the next alarm text.
	String nextAlarm = null; // the next alarm as text.
	private TopViewHandler handler = null; // shows or hides the alarm text.

	/**
	 * constructor
	 *
	 * @param context
	 */
	public TopView(Context context) {
		super(context);
		this.context = context;
		this.setOrientation(VERTICAL);
		handler = new TopViewHandler(this);

		weatherText = new TextView(this.context);
		weatherText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		weatherText.setTextColor(Color.WHITE);
		this.addView(weatherText);

		alarmText = new TextView(this.context);
		alarmText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		alarmText.setTextColor(Color.WHITE);
		alarmText.setVisibility(INVISIBLE);
		this.addView(alarmText);

		refreshAlarm();
	}

	/**
	 * 读取下一个闹钟并显示
	 */
	public final void refreshAlarm() {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		AlarmManager.AlarmClockInfo info = alarmManager.getNextAlarmClock();
		if (null == info) {
			handler.sendEmptyMessage(-1);
		} else {
			nextAlarm = DateFormat.format("E HH:mm", info.getTriggerTime()).toString();
			handler.sendEmptyMessage(1);
		}
	}
}
