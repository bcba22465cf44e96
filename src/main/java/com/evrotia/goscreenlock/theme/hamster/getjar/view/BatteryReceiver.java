package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.evrotia.goscreenlock.theme.hamster.getjar.util.Global;

final class BatteryReceiver extends BroadcastReceiver {
	final RootView rootView;
	BatteryReceiver(RootView r) {
		rootView = r;
	}

	/**
	 * The system's battery level, as a percentage of its scale, goes to Global.data, then to the
	 * battery layout.
	 */
	public void onReceive(Context context, Intent intent) {
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
		Global.data.setBatteryLevel(level * 100 / scale);
		rootView.batteryLayout.refresh();
	}
}
