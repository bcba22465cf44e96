package com.evrotia.goscreenlock.theme.hamster.getjar.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

/**
 * 未接来电、未读SMS数量
 *
 */
public final class UnreadMonitor {

	static final Uri SMS_INBOX = Uri.parse("content://sms/inbox");

	private Context context = null;

	UnreadMonitor(Context context) {
		this.context = context;
	}

	/**
	 * 未查看的未接来电数
	 */
	public int getPhoneUnread() {
		return count(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + " = ? AND " + CallLog.Calls.NEW + " = ?",
				new String[] { String.valueOf(CallLog.Calls.MISSED_TYPE), "1" });
	}

	/**
	 * 收件箱未读SMS数
	 */
	public int getSmsUnread() {
		return count(SMS_INBOX, "read = ?", new String[] { "0" });
	}

	private int count(Uri uri, String selection, String[] args) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] { "_id" }, selection, args, null);
		if (cursor == null) {
			return 0;
		}
		try {
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}
}
