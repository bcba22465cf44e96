/*
 * Chains the hamster's unlock run. The end of step 1 animates from offset 1 to offset 2 as step 2
 * with duration argument 450. The end of step 2 moves right to offset 3 at offset 2's height as
 * step 3 with 300. The end of step 3 stops the run frames and unlocks.
 */
package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.view.animation.Animation;

import com.evrotia.goscreenlock.theme.hamster.getjar.util.Global;

final class BottomStepAnimationListener implements Animation.AnimationListener{
	final BottomView view;
	final int step;
	BottomStepAnimationListener(BottomView v, int step) {
		view = v;
		this.step = step;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		if (step == 1) {
			view.animateHamster(view.computeOffset(1).right,
					view.computeOffset(1).bottom, view.computeOffset(2).right,
					view.computeOffset(2).bottom, 2, 450);
		} else if (step == 2) {
			view.animateHamster(view.computeOffset(2).right,
					view.computeOffset(2).bottom, view.computeOffset(3).right,
					view.computeOffset(2).bottom, 3, 300);
		} else if (step == 3) {
			view.stopRunFrames();
			Global.unlock(view.context, null);
		}
	}
}
