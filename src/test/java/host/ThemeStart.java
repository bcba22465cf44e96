package host;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.util.Calendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.evrotia.goscreenlock.theme.hamster.getjar.view.RootView;

/**
 * The start (README): runs the theme in its host stand-in under Robolectric, gives it what a phone
 * would (a battery level, a next alarm, a missed call, one weather broadcast), prints the texts the
 * screen then shows and writes a picture of the screen to target/theme.png.
 * Run it with: mvn test -Dtest=ThemeStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		PhoneStoreProvider.install();
		context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 76).putExtra(BatteryManager.EXTRA_SCALE, 100));
		Calendar alarm = Calendar.getInstance();
		alarm.add(Calendar.DAY_OF_YEAR, 1);
		alarm.set(Calendar.HOUR_OF_DAY, 7);
		alarm.set(Calendar.MINUTE, 30);
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setAlarmClock(
				new AlarmManager.AlarmClockInfo(alarm.getTimeInMillis(), null),
				PendingIntent.getBroadcast(context, 0, new Intent("alarm"), PendingIntent.FLAG_IMMUTABLE));
		ContentValues call = new ContentValues();
		call.put(CallLog.Calls.TYPE, CallLog.Calls.MISSED_TYPE);
		call.put(CallLog.Calls.NEW, 1);
		context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, call);

		HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
		context.sendBroadcast(new Intent(RootView.WEATHER_ACTION).putExtra("issucced", true)
				.putExtra("cityname", "Lyon").putExtra("curr", 21f).putExtra("low", 12f).putExtra("high", 25f));
		shadowOf(Looper.getMainLooper()).idle();

		View screen = host.getWindow().getDecorView();
		print(screen);
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/theme.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to target/theme.png");
	}

	private static void print(View view) {
		if (view instanceof TextView && view.isShown()) {
			System.out.println("shows: " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
