package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import com.evrotia.goscreenlock.theme.hamster.getjar.R;

import host.HostActivity;
import host.PhoneStoreProvider;

/**
 * The root view in the host stand-in: the scene, battery, weather, next alarm and unread counts.
 */
@RunWith(RobolectricTestRunner.class)
public class RootViewTest {

	private Context context;
	private ActivityController<HostActivity> controller;
	private HostActivity host;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		PhoneStoreProvider.install();
	}

	private void start() {
		controller = Robolectric.buildActivity(HostActivity.class).setup();
		host = controller.get();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent battery(int level) {
		return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100);
	}

	private TextView text(int id) {
		return host.findViewById(id);
	}

	@Test
	public void showsTheSceneWithTheHamsterRunningInItsWhirlingCage() {
		start();
		assertEquals(4, host.rootView.getChildCount());
		assertTrue(host.rootView.getChildAt(0) instanceof TopView);
		assertTrue(host.rootView.getChildAt(1) instanceof BatteryLayout);
		assertTrue(host.findViewById(R.id.house).isShown());
		assertTrue(host.findViewById(R.id.ladder).isShown());
		ImageView hamster = host.findViewById(R.id.hamster_run);
		assertTrue(hamster.isShown());
		assertTrue(((AnimationDrawable) hamster.getDrawable()).isRunning());
		assertTrue(host.findViewById(R.id.cage_whirl).getAnimation() != null);
	}

	/** Level rows filled at the battery's top (row 10) and bottom (row 45). */
	private static String fill(BatteryView view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return ((bitmap.getPixel(15, 10) & 0xFF00) == 0xCC00 ? "top " : "") + ((bitmap.getPixel(15, 45) & 0xFF00) == 0xCC00 ? "bottom" : "");
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theBatteryFollowsTheSystemLevel() {
		context.sendStickyBroadcast(battery(7));
		start();
		BatteryLayout layout = host.rootView.batteryLayout;
		BatteryView battery = (BatteryView) layout.getChildAt(0);
		TextView level = (TextView) layout.getChildAt(1);
		assertEquals("7", level.getText().toString());
		assertEquals(17, ((RelativeLayout.LayoutParams) level.getLayoutParams()).leftMargin);
		assertEquals("", fill(battery));

		context.sendBroadcast(battery(42));
		idle();
		assertEquals("42", level.getText().toString());
		assertEquals(13, ((RelativeLayout.LayoutParams) level.getLayoutParams()).leftMargin);
		assertEquals(15f, level.getTextSize(), 0f);
		assertEquals("bottom", fill(battery));

		context.sendBroadcast(battery(100));
		idle();
		assertEquals("100", level.getText().toString());
		assertEquals(11f, level.getTextSize(), 0f);
		assertEquals("top bottom", fill(battery));

		controller.pause().stop().destroy();
		context.sendBroadcast(battery(50));
		idle();
		assertEquals("100", level.getText().toString());
	}

	private static Intent weather(boolean succeeded, String city, float current, float low, float high) {
		return new Intent(RootView.WEATHER_ACTION).putExtra("issucced", succeeded).putExtra("cityname", city)
				.putExtra("curr", current).putExtra("low", low).putExtra("high", high);
	}

	@Test
	public void aWeatherBroadcastShowsAndAFailedOneKeepsTheValues() {
		start();
		context.sendBroadcast(weather(true, "Lyon", 21.4f, 12f, 25.6f));
		idle();
		TextView weather = ((TopView) host.rootView.getChildAt(0)).weatherText;
		assertEquals("Lyon  21°  12°~26°", weather.getText().toString());
		context.sendBroadcast(weather(false, "Oslo", -3f, -8f, 0f));
		idle();
		assertEquals("Lyon  21°  12°~26°", weather.getText().toString());
	}

	@Test
	public void theNextAlarmShowsWhenSetAndHidesWhenNone() {
		start();
		TextView alarm = ((TopView) host.rootView.getChildAt(0)).alarmText;
		assertEquals(View.INVISIBLE, alarm.getVisibility());

		Calendar time = Calendar.getInstance();
		time.add(Calendar.DAY_OF_YEAR, 1);
		time.set(Calendar.HOUR_OF_DAY, 7);
		time.set(Calendar.MINUTE, 30);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(time.getTimeInMillis(), null),
				PendingIntent.getBroadcast(context, 0, new Intent("alarm"), PendingIntent.FLAG_IMMUTABLE));
		controller.pause().resume();
		idle();
		assertEquals(View.VISIBLE, alarm.getVisibility());
		assertTrue(alarm.getText().toString().endsWith("07:30"));
	}

	private void insert(Uri uri, String key, int value, String key2, int value2) {
		ContentValues values = new ContentValues();
		values.put(key, value);
		values.put(key2, value2);
		context.getContentResolver().insert(uri, values);
	}

	@Test
	public void missedCallsAndUnreadSmsShowTheirCountsAndFollowTheStores() {
		Uri inbox = Uri.parse("content://sms/inbox");
		insert(CallLog.Calls.CONTENT_URI, "type", CallLog.Calls.MISSED_TYPE, "new", 1);
		insert(CallLog.Calls.CONTENT_URI, "type", CallLog.Calls.MISSED_TYPE, "new", 0);
		insert(CallLog.Calls.CONTENT_URI, "type", CallLog.Calls.INCOMING_TYPE, "new", 1);
		insert(inbox, "read", 0, "date", 1);
		insert(inbox, "read", 1, "date", 2);
		insert(Uri.parse("content://sms/sent"), "read", 0, "type", 2);
		start();
		assertEquals("1", text(R.id.phone_unread).getText().toString());
		assertEquals("1", text(R.id.sms_unread).getText().toString());
		assertTrue(host.findViewById(R.id.phone_bubble).isShown());
		assertTrue(text(R.id.sms_unread).isShown());
		RelativeLayout.LayoutParams place = (RelativeLayout.LayoutParams) host.findViewById(R.id.hamster_run).getLayoutParams();
		assertEquals(183, place.leftMargin);
		assertEquals(50, place.bottomMargin);

		insert(CallLog.Calls.CONTENT_URI, "type", CallLog.Calls.MISSED_TYPE, "new", 1);
		insert(inbox, "read", 0, "date", 3);
		idle();
		assertEquals("2", text(R.id.phone_unread).getText().toString());
		assertEquals("2", text(R.id.sms_unread).getText().toString());
	}
}
