/*
 * A Runnable that, when run, unlocks through Global.unlock with the bottom view's context.
 */
package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import com.evrotia.goscreenlock.theme.hamster.getjar.util.Global;

final class BottomViewTask implements Runnable{
	final BottomView view;
	BottomViewTask(BottomView v) {
		view = v;
	}

	public void run() {
		Global.unlock(view.context, null);
	}
}
