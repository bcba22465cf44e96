/*
 * Stand-in for the locker app (the host) that shows this theme on the lock screen. It does the
 * host's part and no more: full screen without a title bar, the theme's RootView as its content,
 * its resume, pause and destroy passed on to the root view, and the theme's unlock request
 * (Global.unlock) acted on by finishing, keeping the type it got (null, "phone" or "sms").
 * Compiled for the tests and the start only, not into the theme.
 */
package host;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.evrotia.goscreenlock.theme.hamster.getjar.util.Global;
import com.evrotia.goscreenlock.theme.hamster.getjar.view.RootView;

public class HostActivity extends Activity {

	public RootView rootView; // the theme's root view.
	public String unlockType; // the type of the unlock request that finished this host.
	private UnlockReceiver unlockReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// the lock screen's wallpaper
		getWindow().setBackgroundDrawable(new ColorDrawable(0xFF2B4A6B));
		rootView = new RootView(this);
		setContentView(rootView);
		unlockReceiver = new UnlockReceiver();
		registerReceiver(unlockReceiver, new IntentFilter(Global.ACTION_UNLOCK));
	}

	@Override
	protected void onResume() {
		super.onResume();
		rootView.onResume();
	}

	@Override
	protected void onPause() {
		rootView.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(unlockReceiver);
		rootView.onDestroy();
		super.onDestroy();
	}

	final class UnlockReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			unlockType = intent.getStringExtra(Global.EXTRA_TYPE);
			finish();
		}
	}
}
