package com.evrotia.goscreenlock.theme.hamster.getjar.util;

/**
 * 主题数据：电量、振动开关、天气
 *
 */
public final class ThemeData {

	private int batteryLevel = 0; // battery level (0-100).
	private boolean vibrateEnabled = false; // the system's haptic feedback setting.
	private String city = null; // the weather's city.
	private int weatherType = 0; // the weather type.
	private float currentTemperature = 0; // the current temperature.
	private float highTemperature = 0; // the day's high temperature.
	private float lowTemperature = 0; // the day's low temperature.

	public int getBatteryLevel() {
		return batteryLevel;
	}

	public void setBatteryLevel(int batteryLevel) {
		this.batteryLevel = batteryLevel;
	}

	public boolean isVibrateEnabled() {
		return vibrateEnabled;
	}

	public void setVibrateEnabled(boolean vibrateEnabled) {
		this.vibrateEnabled = vibrateEnabled;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setWeatherType(int weatherType) {
		this.weatherType = weatherType;
	}

	public float getCurrentTemperature() {
		return currentTemperature;
	}

	public void setCurrentTemperature(float currentTemperature) {
		this.currentTemperature = currentTemperature;
	}

	public float getHighTemperature() {
		return highTemperature;
	}

	public void setHighTemperature(float highTemperature) {
		this.highTemperature = highTemperature;
	}

	public float getLowTemperature() {
		return lowTemperature;
	}

	public void setLowTemperature(float lowTemperature) {
		this.lowTemperature = lowTemperature;
	}
}
