/*
 * Toggles the alarm label by message code: -1 hides it, 1 shows it with topView.nextAlarm as read
 * at handling time, and other codes do nothing. The no-argument constructor binds it to the
 * creating thread's Looper.
 */
package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class TopViewHandler extends Handler{
	final TopView topView;
	TopViewHandler(TopView v) {
		super();
		topView = v;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// the alarm is off.
		case -1:
			if (null != topView.alarmText) {
				topView.alarmText.setVisibility(View.INVISIBLE);
			}
			break;
		// display next alarm.
		case 1:
			if (null != topView.alarmText) {
				topView.alarmText.setVisibility(View.VISIBLE);
				topView.alarmText.setText(topView.nextAlarm);
			}
			break;
		default:
			break;
		}
	}
}
