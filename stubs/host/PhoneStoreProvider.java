/*
 * Stand-in for the phone's call-log and SMS stores: a ContentProvider over an in-memory SQLite
 * table, registered (install) under the "call_log" and "sms" authorities where Robolectric runs
 * the theme. It answers queries and inserts for real and tells observers of each change.
 * Compiled for the tests and the start only, not into the theme.
 */
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.CallLog;

import org.robolectric.Robolectric;

public class PhoneStoreProvider extends ContentProvider {

	private SQLiteDatabase db;

	/**
	 * Registers a call-log store and an SMS store.
	 */
	public static void install() {
		Robolectric.setupContentProvider(PhoneStoreProvider.class, CallLog.AUTHORITY);
		Robolectric.setupContentProvider(PhoneStoreProvider.class, "sms");
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, type INTEGER, new INTEGER)");
		db.execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, body TEXT, date INTEGER, type INTEGER, read INTEGER)");
		return true;
	}

	private static String table(Uri uri) {
		return CallLog.AUTHORITY.equals(uri.getAuthority()) ? "calls" : "sms";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables(table(uri));
		// content://sms/inbox holds the received messages (type 1)
		if ("inbox".equals(uri.getLastPathSegment())) {
			builder.appendWhere("type = 1");
		}
		return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		ContentValues row = new ContentValues(values);
		if ("inbox".equals(uri.getLastPathSegment())) {
			row.put("type", 1);
		}
		long id = db.insert(table(uri), null, row);
		getContext().getContentResolver().notifyChange(uri, null);
		return Uri.withAppendedPath(uri, String.valueOf(id));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
