package com.WelriZa.diary.withLock;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.provider.Settings;

import com.WelriZa.diary.withLock.darlocaldatabase.darNotesData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Runs the app as a user would: from the launcher, answering its permission requests, and on to
 * the screens that each screen starts.
 */
class darApp {

	/** The launcher's splash, with its camera request granted and its storage request answered as given. */
	static Activity launch(boolean grantStorage) throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		answer(splash, Manifest.permission.CAMERA, true);
		answer(splash, Manifest.permission.READ_EXTERNAL_STORAGE, grantStorage);
		return splash;
	}

	static void answer(Activity activity, String permission, boolean grant) {
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		if (request == null || !request.requestedPermissions[0].equals(permission)) throw new AssertionError("no request for " + permission);
		if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
		ReflectionHelpers.setField(Activity.class, activity, "mHasCurrentPermissionsRequest", false); // as the platform's dispatch does
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
	}

	/** Waits up to the given time for the activity to start another, then starts that one. */
	static Activity next(Activity from, long waitMillis) throws Exception {
		long end = System.currentTimeMillis() + waitMillis;
		Intent intent;
		do { // skips the system's permission screens
			shadowOf(Looper.getMainLooper()).idle();
			intent = shadowOf(from).getNextStartedActivity();
			if (intent == null) Thread.sleep(50);
		} while ((intent == null || intent.getComponent() == null) && System.currentTimeMillis() < end);
		if (intent == null || intent.getComponent() == null) return null;
		// A device's id, which settings reads; Robolectric has none.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	static long addNote(String description, long createdDate, byte[]... images) {
		SQLiteDatabase db = new darNotesData(RuntimeEnvironment.getApplication()).getWritableDatabase();
		ContentValues note = new ContentValues();
		note.put("description", description);
		note.put("created_date", createdDate);
		long id = db.insert("notes", null, note);
		for (byte[] image : images) {
			ContentValues row = new ContentValues();
			row.put("note_id", id);
			row.put("image", image);
			db.insert("images", null, row);
		}
		return id;
	}
}
