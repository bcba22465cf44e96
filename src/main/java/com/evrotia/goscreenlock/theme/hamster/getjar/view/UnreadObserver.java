package com.evrotia.goscreenlock.theme.hamster.getjar.view;

import android.database.ContentObserver;

final class UnreadObserver extends ContentObserver {
	final BottomView view;
	final boolean phone;
	UnreadObserver(BottomView v, boolean phone) {
		super(v.handler);
		view = v;
		this.phone = phone;
	}

	/**
	 * A change in the call log refreshes the missed calls, one in the SMS store the unread SMS.
	 */
	@Override
	public void onChange(boolean selfChange) {
		if (phone) {
			view.refreshPhoneUnread();
		} else {
			view.refreshSmsUnread();
		}
	}
}
