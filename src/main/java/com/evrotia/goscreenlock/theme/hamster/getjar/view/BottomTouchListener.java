package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.evrotia.goscreenlock.theme.hamster.getjar.R;
import com.evrotia.goscreenlock.theme.hamster.getjar.util.AppUtil;
import com.evrotia.goscreenlock.theme.hamster.getjar.util.Global;

/**
 * Drags the hamster with the finger. Returning true consumes ACTION_DOWN, which keeps MOVE and UP
 * events coming.
 */
final class BottomTouchListener implements View.OnTouchListener {
	final BottomView view;

	BottomTouchListener(BottomView v) {
		view = v;
	}

	public boolean onTouch(View v, MotionEvent event) {
    	// The rects are recomputed on every event, so hit tests use the current layout.
    	view.computeRects();
		// Raw x/y are screen coordinates and feed the hit rectangle, which reaches 34 left, right
		// and below the touch but only 22 above. getX/getY are view-relative and drive the drag.
		int action = event.getAction();
		
		// What's the x.y of the touch
		int touchX = (int) event.getRawX();
		int touchY = (int) event.getRawY();
		// What's the relative x,y from the view
		int relX = (int) event.getX();
		int relY = (int) event.getY();

		// a rectangle around the touch point
		Rect touchRect = new Rect(touchX - AppUtil.dip2px(34), touchY - AppUtil.dip2px(22),
				touchX + AppUtil.dip2px(34), touchY + AppUtil.dip2px(34));

		// Handle the states
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			view.downX = relX;
			view.downY = relY;
			view.hamsterWidth = view.hamsterView.getWidth();
			view.hamsterHeight = view.hamsterView.getHeight();
	    	view.initDragBounds();
	   
			view.stopWhirl();
			view.stopRunFrames();
			view.hamsterView.setImageResource(R.drawable.hamster_drag);
			view.hamsterView.setLayoutParams(view.hamsterParams);

			if (view.isUnread()) {
				view.unlockMode = 1;
				view.updateBubbles();
			}
			break;
		case MotionEvent.ACTION_UP:
	    	view.handleDrop(touchRect);
			// moveState 0 means no sheet area was entered, so the hamster goes back to its place
			// before the drag. It also goes back when mode 1 was set without a phone or SMS hit.
			if (view.moveState == 0) {
				view.animateBack();
			} else {
				if (view.unlockMode == 1
						&& view.touchCount <= 0) {
					view.animateBack();
				}
			}
			view.unlockMode = 0;
			view.resetMoveState();
			view.resetTouchCount();
			break;
		case MotionEvent.ACTION_MOVE:
			// Move hamster to relative offset.
			int toX = relX - view.downX;
			int toY = relY - view.downY;
			view.hamsterParams.leftMargin += toX;
			// y grows downward while bottomMargin counts up from the bottom, hence the
			// subtraction.
			view.hamsterParams.bottomMargin -= toY;

			// Check left/top/right/side edges.
			if (view.hamsterParams.leftMargin < view.minX) {
				view.hamsterParams.leftMargin = view.minX;
			} else if(view.hamsterParams.leftMargin > view.maxX) {
				view.hamsterParams.leftMargin = view.maxX;
			}

			if (view.hamsterParams.bottomMargin < view.minY) {
				view.hamsterParams.bottomMargin = view.minY;
			} else if (view.hamsterParams.bottomMargin > view.maxY) {
				view.hamsterParams.bottomMargin = view.maxY;
			}

			// check the bottom areas (sheets), intersections
			if (view.callSmsRect != null || view.ladderRailRect != null
					|| view.houseRect != null && view.phoneRect != null || view.smsRect != null) {
				if (view.callSmsRect.intersect(touchRect)
						|| view.ladderRailRect.intersect(touchRect)
						|| view.houseRect.intersect(touchRect)) {
					// moveState counts moves inside these areas; vibration fires only when it
					// reaches 1, not on every move.
					view.moveState++;
					if (view.moveState == 1) {
						if (Global.data.isVibrateEnabled()) {
							Global.vibrate(view.context);
						}
						if (view.callSmsRect.intersect(touchRect)) {
							view.unlockMode = 1;
							view.updateBubbles();
						}
					}
				} else {
					view.resetMoveState();
				}
			}

			// Only do that if something is selected.
			if (view.unlockMode == 1) {
				if (view.phoneRect.intersect(touchRect)
						|| view.smsRect.intersect(touchRect)) {
					
					// touchCount counts moves over phone or SMS and vibrates only at 1.
					view.touchCount++;
					if (view.touchCount == 1) {
						if (Global.data.isVibrateEnabled()) {
							Global.vibrate(view.context);
						}
					}
				} else {
					view.resetTouchCount();
				}

				// Leaving all three areas drops the selection and hides the badges.
				if (!view.callSmsRect.intersect(touchRect)
						&& !view.phoneRect.intersect(touchRect)
						&& !view.smsRect.intersect(touchRect)) {
					view.hideAllBadges();
					view.unlockMode = 0;
				}
			}
			// Applying the params is what actually moves the hamster.
			view.hamsterView.setLayoutParams(view.hamsterParams);
			break;
		}
		return true;
	}
}
