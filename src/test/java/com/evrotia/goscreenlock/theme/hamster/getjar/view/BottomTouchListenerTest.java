package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.evrotia.goscreenlock.theme.hamster.getjar.R;

import host.HostActivity;
import host.PhoneStoreProvider;

/**
 * The hamster's drag, drop, climb, sleep and return, driven by touch events on the hamster in the
 * host stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomTouchListenerTest {

	private Context context;
	private ActivityController<HostActivity> controller;
	private HostActivity host;
	private ImageView hamster;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		PhoneStoreProvider.install();
	}

	private void start(boolean haptic) {
		Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, haptic ? 1 : 0);
		controller = Robolectric.buildActivity(HostActivity.class).setup();
		host = controller.get();
		hamster = host.findViewById(R.id.hamster_run);
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void touch(int action, int[] point) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, point[0], point[1], 0);
		host.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Puts the finger on the hamster's middle. */
	private void press() {
		touch(MotionEvent.ACTION_DOWN, at(R.id.hamster_run, 2));
		idle();
	}

	/** Moves the finger, then lets the hamster's new place be laid out. */
	private void move(int[] point) {
		touch(MotionEvent.ACTION_MOVE, point);
		idle();
	}

	/** The screen point at a view's middle, or a quarter down for the targets' upper halves. */
	private int[] at(int id, int part) {
		View view = host.findViewById(id);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return new int[] { location[0] + view.getWidth() / 2, location[1] + view.getHeight() / part };
	}

	private void drop(int[] point) {
		press();
		move(point);
		touch(MotionEvent.ACTION_UP, point);
	}

	private RelativeLayout.LayoutParams place() {
		return (RelativeLayout.LayoutParams) hamster.getLayoutParams();
	}

	private boolean running() {
		return ((AnimationDrawable) hamster.getDrawable()).isRunning();
	}

	private void cancelVibration() {
		((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).cancel();
	}

	private boolean vibrating() {
		return shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating();
	}

	@Test
	public void dragStaysInBoundsAndVibratesOnceOnEnteringAnArea() {
		start(true);
		press();
		move(new int[] { -500, -500 });
		assertEquals(0, place().leftMargin);
		assertEquals(470 - 36 * 3 / 2, place().bottomMargin);
		move(new int[] { 2000, 2000 });
		assertEquals(320 - 44 + 15, place().leftMargin);
		assertEquals(0, place().bottomMargin);
		assertFalse(vibrating());

		int[] rail = at(R.id.ladder_upper_rail, 2);
		move(rail);
		assertTrue(vibrating());
		cancelVibration();
		move(new int[] { rail[0] + 2, rail[1] });
		assertFalse(vibrating());
		// leaving the area lets the next entry vibrate again
		move(new int[] { 60, 230 });
		move(rail);
		assertTrue(vibrating());
	}

	@Test
	public void dropOutsideTheAreasGoesBackRunning() {
		start(true);
		drop(new int[] { 60, 230 });
		assertEquals(58 + 60 - 80, place().leftMargin);
		assertEquals(60 + 392 - 230, place().bottomMargin);
		idle();
		assertEquals(58, place().leftMargin);
		assertEquals(60, place().bottomMargin);
		assertTrue(running());
		assertFalse(host.isFinishing());
	}

	@Test
	public void dropOnTheRailClimbsInThreeStepsThenUnlocks() {
		start(true);
		drop(at(R.id.ladder_upper_rail, 2));
		assertEquals(68, place().leftMargin);
		assertEquals(155, place().bottomMargin);
		assertTrue(running());
		assertFalse(host.isFinishing());
		// Robolectric plays a view animation through in one idle: the third step ends the frames.
		idle();
		assertTrue(hamster.getAnimation().hasEnded());
		assertFalse(running());
		assertTrue(host.isFinishing());
		assertNull(host.unlockType);
	}

	@Test
	public void dropOnTheHouseSleepsThenUnlocks() {
		start(true);
		drop(at(R.id.house, 2));
		assertEquals(View.GONE, hamster.getVisibility());
		ImageView sleep = host.findViewById(R.id.hamster_sleep);
		assertEquals(View.VISIBLE, sleep.getVisibility());
		assertTrue(((AnimationDrawable) sleep.getDrawable()).isRunning());
		idleFor(500);
		assertFalse(host.isFinishing());
		idleFor(100);
		assertTrue(host.isFinishing());
		assertNull(host.unlockType);
	}

	@Test
	public void theFeedShowsTheTargetsAndADropOnPhoneUnlocksWithPhone() {
		start(false);
		press();
		move(at(R.id.call_sms_feed, 2));
		assertEquals(View.VISIBLE, host.findViewById(R.id.phone_unlock).getVisibility());
		assertEquals(View.VISIBLE, host.findViewById(R.id.sms_unlock).getVisibility());
		int[] phone = at(R.id.phone_unlock, 4);
		move(phone);
		touch(MotionEvent.ACTION_UP, phone);
		idle();
		assertFalse(vibrating());
		assertTrue(host.isFinishing());
		assertEquals("phone", host.unlockType);
	}

	@Test
	public void holdingAnUnreadHamsterShowsTheTargetsAndADropOnSmsUnlocksWithSms() {
		ContentValues sms = new ContentValues();
		sms.put("read", 0);
		context.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		start(true);
		press();
		assertEquals(View.VISIBLE, host.findViewById(R.id.phone_unlock).getVisibility());
		int[] start = at(R.id.hamster_run, 2);
		move(at(R.id.phone_unlock, 4));
		move(start);
		cancelVibration();
		// leaving the phone target lets the SMS target vibrate again
		int[] target = at(R.id.sms_unlock, 4);
		move(target);
		assertTrue(vibrating());
		touch(MotionEvent.ACTION_UP, target);
		idle();
		assertTrue(host.isFinishing());
		assertEquals("sms", host.unlockType);
	}

	@Test
	public void pauseStopsTheFramesAndResumeRestartsThemFromTheSavedPlace() {
		start(true);
		ImageView cage = host.findViewById(R.id.cage_whirl);
		controller.pause();
		assertFalse(running());
		assertNull(cage.getAnimation());
		controller.resume();
		assertTrue(running());
		assertTrue(cage.getAnimation() != null);

		press();
		move(new int[] { 200, 100 });
		controller.pause().resume();
		assertEquals(58, place().leftMargin);
		assertEquals(60, place().bottomMargin);
		assertTrue(running());
	}
}
