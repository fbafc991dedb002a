package com.WelriZa.diary.withLock.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Every setting of the app, kept in one SharedPreferences file.
 */
public class darSessionManager {

	private static final String PREF_NAME = "darDiarySettings";

	/**
	 * Shared by all instances, so that the search history can be saved statically once any
	 * instance exists.
	 */
	private static SharedPreferences pref;

	public darSessionManager (Context context) {

		pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	public int getBackgroundColor () {

		return pref.getInt("backgroundColor", 0xFFFFF8E1);
	}

	public void saveBackgroundColor (int color) {

		pref.edit().putInt("backgroundColor", color).apply();
	}

	public int getFontColor () {

		return pref.getInt("fontColor", 0xFF212121);
	}

	public void saveFontColor (int color) {

		pref.edit().putInt("fontColor", color).apply();
	}

	public int getFontSize () {

		return pref.getInt("fontSize", 20);
	}

	public void saveFontSize (int size) {

		pref.edit().putInt("fontSize", size).apply();
	}

	/**
	 * The asset path of the notes' font, one of darGlobal.fontsType.
	 */
	public String getFontType () {

		return pref.getString("fontType", darGlobal.fontsType[0]);
	}

	public void saveFontType (String fontType) {

		pref.edit().putString("fontType", fontType).apply();
	}

	/**
	 * A SimpleDateFormat pattern, one of darGlobal's date patterns.
	 */
	public String getDateFormat () {

		return pref.getString("dateFormat", darGlobal.displayformatDate);
	}

	public void saveDateFormat (String dateFormat) {

		pref.edit().putString("dateFormat", dateFormat).apply();
	}

	public boolean getPinLock () {

		return pref.getBoolean("pinLock", false);
	}

	public void savePinLock (boolean pinLock) {

		pref.edit().putBoolean("pinLock", pinLock).apply();
	}

	public String getEmail () {

		return pref.getString("email", "");
	}

	public void saveEmail (String email) {

		pref.edit().putString("email", email).apply();
	}

	public String getPassword () {

		return pref.getString("password", "");
	}

	public void savePassword (String password) {

		pref.edit().putString("password", password).apply();
	}

	public boolean isNewUser () {

		return pref.getBoolean("newUser", true);
	}

	public void saveIsNewUser (boolean newUser) {

		pref.edit().putBoolean("newUser", newUser).apply();
	}

	/**
	 * 0 all notes, 1 today, 2 this week, 3 this month, 4 this year, 5 notes with images.
	 */
	public int getSortType () {

		return pref.getInt("sortType", 0);
	}

	public void saveSortType (int sortType) {

		pref.edit().putInt("sortType", sortType).apply();
	}

	/**
	 * 0 newest first, 1 oldest first.
	 */
	public int getSortByDate () {

		return pref.getInt("sortByDate", 0);
	}

	public void saveSortByDate (int sortByDate) {

		pref.edit().putInt("sortByDate", sortByDate).apply();
	}

	/**
	 * Sort type and date order together, so that a change of either gives another value.
	 */
	public String getSortingType () {

		return getSortType() + "_" + getSortByDate();
	}

	public ArrayList<String> getSearchedHistory () {

		return new ArrayList<>(Arrays.asList(TextUtils.split(pref.getString("searchedHistory", ""), "\n")));
	}

	/**
	 * Searches are kept one a line, in the list's order.
	 */
	public static void save_SearchedHistory (ArrayList<String> searchedHistory) {

		pref.edit().putString("searchedHistory", TextUtils.join("\n", searchedHistory)).apply();
	}
}
