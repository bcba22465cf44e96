/*
 * Handles RootView.WEATHER_ACTION broadcasts and reads the city, weather type and three
 * temperatures from the extras. When the success flag is set, it stores them in Global.data and
 * asks the root view to refresh its weather. Missing temperature extras read as 10000.0.
 */
package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evrotia.goscreenlock.theme.hamster.getjar.util.Global;

final class WeatherReceiver extends BroadcastReceiver {
	final RootView rootView;
	WeatherReceiver(RootView r) {
		rootView = r;
	}

	public void onReceive(Context context, Intent intent) {
		if(RootView.WEATHER_ACTION.equals(intent.getAction())) {
			boolean succeeded = intent.getExtras().getBoolean("issucced");
			String msg = intent.getExtras().getString("msg");
			String city = intent.getExtras().getString("cityname");
			int type  = intent.getExtras().getInt("type");
			float current = intent.getExtras().getFloat("curr", 10000.0F);
			float high = intent.getExtras().getFloat("high", 10000.0F);
			float low = intent.getExtras().getFloat("low", 10000.0F);
			// On failure Global.data keeps its previous values, but the message and city are still
			// logged.
			if(succeeded) {
				Global.data.setCity(city);
				Global.data.setWeatherType(type);
				Global.data.setCurrentTemperature(current);
				Global.data.setHighTemperature(high);
				Global.data.setLowTemperature(low);
				rootView.refreshWeather();
			}
			Log.i("dev","天气数据过来->" + msg + "->" + city);
		}
	}
}
