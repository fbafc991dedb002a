package com.WelriZa.diary.withLock.darlocaldatabase;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.WelriZa.diary.withLock.darmodel.darImageMaster;
import com.WelriZa.diary.withLock.darmodel.darNotesMaster;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The notes database, MyNotes.db: notes (text and creation time in milliseconds) and their images.
 */
public class darNotesData extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "MyNotes.db";

	public darNotesData (Context context) {

		super(context, DATABASE_NAME, null, 1);

		// Without a write-ahead log every change is in MyNotes.db itself, the one file that
		// export copies and import replaces.
		setWriteAheadLoggingEnabled(false);
	}

	@Override
	public void onCreate (SQLiteDatabase db) {

		db.execSQL("CREATE TABLE notes (id INTEGER PRIMARY KEY AUTOINCREMENT, description TEXT NOT NULL,"
				+ " created_date INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE images (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " note_id INTEGER NOT NULL REFERENCES notes(id), image BLOB NOT NULL)");
	}

	@Override
	public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public int getNotesCount () {

		return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "notes");
	}

	/**
	 * Removes every note and image.
	 */
	public void resetDatabase () {

		SQLiteDatabase db = getWritableDatabase();
		db.delete("images", null, null);
		db.delete("notes", null, null);
	}

	/**
	 * The notes whose text holds searchText, with their images.
	 *
	 * @param sortType   0 all notes, 1 today, 2 this week, 3 this month, 4 this year, 5 notes with
	 *                   images
	 * @param sortByDate 0 newest first, 1 oldest first
	 */
	public ArrayList<darNotesMaster> getNotes (int sortType, int sortByDate, String searchText) {

		String selection = "description LIKE ?";
		ArrayList<String> args = new ArrayList<>();
		args.add("%" + searchText + "%");

		if (sortType >= 1 && sortType <= 4) {

			Calendar from = Calendar.getInstance();
			from.set(Calendar.HOUR_OF_DAY, 0);
			from.set(Calendar.MINUTE, 0);
			from.set(Calendar.SECOND, 0);
			from.set(Calendar.MILLISECOND, 0);

			if (sortType == 2) {
				from.set(Calendar.DAY_OF_WEEK, from.getFirstDayOfWeek());
			} else if (sortType == 3) {
				from.set(Calendar.DAY_OF_MONTH, 1);
			} else if (sortType == 4) {
				from.set(Calendar.DAY_OF_YEAR, 1);
			}

			selection += " AND created_date >= ?";
			args.add(String.valueOf(from.getTimeInMillis()));

		} else if (sortType == 5) {

			selection += " AND id IN (SELECT note_id FROM images)";
		}

		SQLiteDatabase db = getReadableDatabase();
		ArrayList<darNotesMaster> notes = new ArrayList<>();
		Cursor cursor = db.query("notes", new String[]{"id", "description", "created_date"}, selection,
				args.toArray(new String[0]), null, null, "created_date " + (sortByDate == 1 ? "ASC" : "DESC"));

		while (cursor.moveToNext()) {

			ArrayList<darImageMaster> images = new ArrayList<>();
			Cursor imageCursor = db.query("images", new String[]{"image"}, "note_id = ?",
					new String[]{cursor.getString(0)}, null, null, "id");

			while (imageCursor.moveToNext()) {
				images.add(new darImageMaster(imageCursor.getBlob(0)));
			}

			imageCursor.close();
			notes.add(new darNotesMaster(cursor.getLong(2), cursor.getString(1), images));
		}

		cursor.close();
		return notes;
	}
}
