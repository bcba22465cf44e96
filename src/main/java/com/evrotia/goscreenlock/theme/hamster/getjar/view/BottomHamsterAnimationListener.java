/*
 * When the hamster animation ends, this listener clears it. If there are unread items, the hamster
 * is reset and the unread frames play. Otherwise the saved margins are restored, the running frame
 * is shown, the whirl and run frames start, and all badges are hidden.
 */
package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.view.animation.Animation;

import com.evrotia.goscreenlock.theme.hamster.getjar.R;

final class BottomHamsterAnimationListener implements Animation.AnimationListener{
	final BottomView view;
	BottomHamsterAnimationListener(BottomView v) {
		view = v;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		view.requestLayout();
		view.hamsterView.clearAnimation();
		if (view.isUnread()) {
			view.resetHamsterPosition();
			view.startUnreadFrames();
		} else {
			view.hamsterParams.leftMargin = view.savedLeftMargin;
			view.hamsterParams.bottomMargin = view.savedBottomMargin;
			view.hamsterView.setLayoutParams(view.hamsterParams);
			view.hamsterView
					.setImageResource(R.drawable.hamster_running_frame);
			view.startWhirl();
			view.startRunFrames();
			view.hideAllBadges();
		}
	}
}
