/*
 * Checks each settings action end to end: settings() opens the notes screen, picks the drawer's
 * settings entry, and keeps that screen and a session manager in fields for the assertions. Each
 * tap is followed by idling the main looper and reading the latest dialog, and background exports
 * are waited on with settle. Results are read from the session, from files on disk, from started
 * intents and from dialog text.
 */
package com.WelriZa.diary.withLock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import com.WelriZa.diary.withLock.utils.darGlobal;
import com.WelriZa.diary.withLock.utils.darSessionManager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.color.ColorChooserDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Each job of the settings screen, opened from the drawer's settings entry. */
@RunWith(RobolectricTestRunner.class)
public class darSettingsTest {

	darSlidingDrawerActivity notes;
	darSessionManager session;

	/**
	 * Must run before session is used, since it sets both fields.
	 */
	darSettingActivity settings() throws Exception {
		notes = darNotesScreenTest.notesScreen();
		darNotesScreenTest.drawerEntry(notes, 8);
		darSettingActivity settings = (darSettingActivity) darApp.next(notes, 0);
		session = new darSessionManager(settings);
		return settings;
	}

	static Dialog tap(darSettingActivity settings, int id) {
		settings.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Returns the latest dialog shown so far, which is an earlier one if this click opened
		// none.
		return ShadowDialog.getLatestDialog();
	}

	/** Lets the background tasks and what they post run to their end. */
	static void settle() throws InterruptedException {
		// Forty rounds 25 ms apart give background work about a second, and each round runs what
		// that work posted to the main thread.
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
	}

	static String message() {
		// Fails with a cast error when the latest dialog is not a MaterialDialog.
		return ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString();
	}

	@Test
	public void dateFormatChoiceIsStoredAndShownOnPages() throws Exception {
		darApp.addNote("note", 0);
		darSettingActivity settings = settings();
		Dialog dialog = tap(settings, R.id.tv_dateFormats);
		// Confirming without a choice stores the default format, darGlobal.displayformatDate.
		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals(darGlobal.displayformatDate, session.getDateFormat());
		dialog = tap(settings, R.id.tv_dateFormats);
		ListView formats = (ListView) dialog.findViewById(R.id.lv_upgrades);
		// getView builds row 6 on its own, so clicking it selects that format without laying out
		// the list.
		formats.getAdapter().getView(6, null, formats).performClick();
		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals(darGlobal.custom_sdf6, session.getDateFormat());
		// A fresh notes screen shows the note at time 0 in the yyyy-MM-dd pattern that the chosen
		// format gives.
		notes = darNotesScreenTest.notesScreen();
		assertEquals(darGlobal.longToCustomDate(0, new java.text.SimpleDateFormat("yyyy-MM-dd")),
				darNotesScreenTest.text(darNotesScreenTest.page(notes), R.id.tv_date));
	}

	@Test
	public void exportThenImportBringsBackTheBackup() throws Exception {
		darApp.addNote("kept", 1);
		darSettingActivity settings = settings();
		tap(settings, R.id.tv_exportDatabase);
		settle();
		File backup = new File(Environment.getExternalStorageDirectory(), "MyNotesDairy/MyNotesDairy.db");
		assertTrue(backup.exists());
		// This note is added after the export, so a count of 1 after import proves the backup
		// replaced the data.
		darApp.addNote("after backup", 2);
		tap(settings, R.id.tv_importDatabase);
		ListView files = (ListView) ((ViewGroup) darApp.next(settings, 0).findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(1, files.getAdapter().getCount());
		files.performItemClick(null, 0, 0);
		notes = darNotesScreenTest.notesScreen();
		assertEquals("1", darNotesScreenTest.count(notes));

		// With the database deleted, the next export fails and reports it in a dialog.
		settings.deleteDatabase("MyNotes.db");
		tap(settings, R.id.tv_exportDatabase);
		settle();
		assertEquals("Application data could not be saved to your device.", message());
	}

	@Test
	public void exportAndShareSharesACopyOfTheDatabase() throws Exception {
		darApp.addNote("shared", 1);
		darSettingActivity settings = settings();
		settings.findViewById(R.id.tv_exportShare).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		// The chooser wraps the send intent, whose stream URI must point at a byte-for-byte copy
		// of MyNotes.db.
		Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
		assertArrayEquals(Files.readAllBytes(settings.getDatabasePath("MyNotes.db").toPath()),
				Files.readAllBytes(new File(shared.getPath()).toPath()));

		// External storage that is absent: its folder can't be made.
		ShadowEnvironment.setExternalStorageDirectory(new File(File.createTempFile("nosd", null), "sdcard").toPath());
		// No chooser starts, and the failure is shown in a dialog instead.
		settings.findViewById(R.id.tv_exportShare).performClick();
		assertNull(shadowOf(settings).getNextStartedActivity());
		assertEquals("Application data could not be saved to your device.", message());
	}

	@Test
	public void driveSyncKeepsOneBackup() throws Exception {
		darApp.addNote("synced", 1);
		darSettingActivity settings = settings();
		for (int sync = 0; sync < 2; sync++) {
			tap(settings, R.id.tv_googleDriveSync);
			settle();
		}
		File[] stored = new File(settings.getFilesDir(), "drive").listFiles();
		// The drive folder keeps each stored file beside its NAME.meta, so two entries after two
		// syncs mean only one backup remains.
		assertEquals(2, stored.length);
		assertEquals("Application data is exported to Google Drive successfully.", message());
	}

	@Test
	public void pinLockFontsColoursHistoryAndReset() throws Exception {
		darApp.addNote("to be reset", 1);
		darSettingActivity settings = settings();
		tap(settings, R.id.tv_changePin);
		// Changing the PIN is refused with a toast until the lock is on.
		assertEquals(settings.getString(R.string.pin_lock_must_selected), ShadowToast.getTextOfLatestToast());
		tap(settings, R.id.chb_pin);
		assertTrue(session.getPinLock());
		// Turning the lock on stores it and opens the PIN screen.
		assertTrue(darApp.next(settings, 0) instanceof darPinLockActivity);

		Dialog dialog = tap(settings, R.id.tv_fontSize);
		((SeekBar) dialog.findViewById(R.id.seekbar_font)).setProgress(61);
		dialog.findViewById(R.id.btn_ok).performClick();
		assertEquals(30, session.getFontSize());

		MaterialDialog fonts = (MaterialDialog) tap(settings, R.id.lnr_font_style);
		RecyclerView rows = fonts.getRecyclerView();
		// The list must be measured and laid out before findViewHolderForAdapterPosition can
		// return the row at position 6.
		rows.measure(0, 0);
		rows.layout(0, 0, 600, 2000);
		rows.findViewHolderForAdapterPosition(6).itemView.performClick();
		fonts.getActionButton(DialogAction.POSITIVE).performClick();
		assertEquals(darGlobal.fontsType[6], session.getFontType());

		tap(settings, R.id.lnr_changeColor);
		ColorChooserDialog colours = (ColorChooserDialog) settings.getSupportFragmentManager().getFragments().get(0);
		// The colour is delivered by calling the activity's callback directly rather than by
		// tapping inside the chooser.
		settings.onColorSelection(colours, Color.BLUE);
		assertEquals(Color.BLUE, session.getBackgroundColor());

		// History is seeded first, so the clear is seen to empty a list that had an entry.
		darSessionManager.save_SearchedHistory(new java.util.ArrayList<>(java.util.Arrays.asList("walk")));
		tap(settings, R.id.lnr_clearSearchHistory).findViewById(R.id.btn_Positive).performClick();
		assertTrue(session.getSearchedHistory().isEmpty());

		// Confirming the first reset dialog still leaves the note, so a second dialog must be
		// confirmed before the count drops to 0.
		tap(settings, R.id.lnr_resetAll).findViewById(R.id.btn_Positive).performClick();
		assertEquals("1", darNotesScreenTest.count(darNotesScreenTest.notesScreen()));
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_Positive).performClick();
		assertEquals("0", darNotesScreenTest.count(darNotesScreenTest.notesScreen()));
	}
}
