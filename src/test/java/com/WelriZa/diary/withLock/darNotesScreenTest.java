/*
 * Drives the notes screen under Robolectric: each test seeds notes with darApp.addNote, builds the
 * drawer activity, and reads the current pager page, the toolbar count and the drawer. The static
 * helpers are shared with darSettingsTest. After each setup or click the main looper is idled, so
 * work that was posted has run before anything is asserted. The last test checks darNotesData
 * directly, with no screen.
 */
package com.WelriZa.diary.withLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.WelriZa.diary.withLock.darlocaldatabase.darNotesData;
import com.WelriZa.diary.withLock.darmodel.darNotesMaster;
import com.WelriZa.diary.withLock.utils.darSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** The notes screen: its pages, the drawer's sort entries, the search, and the rules of darNotesData. */
@RunWith(RobolectricTestRunner.class)
public class darNotesScreenTest {

	/**
	 * Height is fixed at 4, so the width alone tells the decoded images apart.
	 */
	static byte[] png(int width) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	static darSlidingDrawerActivity notesScreen() {
		darSlidingDrawerActivity screen = Robolectric.buildActivity(darSlidingDrawerActivity.class).setup().get();
		// Work posted while the activity starts runs only once the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	static View page(Activity screen) {
		ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_notes);
		// Null before the pager holds a page; otherwise the child at the current item's index.
		return pager.getChildCount() == 0 ? null : pager.getChildAt(pager.getCurrentItem());
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String count(Activity screen) {
		return text(screen.getWindow().getDecorView(), R.id.toolbar_notes_count);
	}

	static void drawerEntry(FragmentActivity screen, int position) {
		// The drawer fragment's root view is the entry list, and clicking a position with a null
		// view still runs its item listener.
		ListView entries = (ListView) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer).getView();
		entries.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void pageShowsDateTimeTextAndImagesThatOpenFullSize() throws Exception {
		darApp.addNote("Met Sara", new GregorianCalendar(2026, Calendar.JANUARY, 5, 14, 30).getTimeInMillis(), png(30), png(40));
		darSlidingDrawerActivity screen = notesScreen();
		View page = page(screen);
		assertEquals("05 Jan 2026", text(page, R.id.tv_date));
		assertEquals("Monday, 02:30 PM", text(page, R.id.tv_dayTime));
		assertEquals("Met Sara", text(page, R.id.tv_notesDescription));
		assertEquals("Images: 2", text(page, R.id.tv_notesImageCount));
		LinearLayout thumbnails = (LinearLayout) page.findViewById(R.id.lnr_image_list);
		assertEquals(2, thumbnails.getChildCount());
		// Of the images 30 and 40 wide, the second was clicked, so a width of 40 proves which one
		// opened.
		thumbnails.getChildAt(1).performClick();
		assertTrue(darApp.next(screen, 0) instanceof darImagesDialog);
		assertEquals(40, darImagesDialog.bitmap.getWidth());
	}

	@Test
	public void drawerEntriesChooseNotesAndOrder() throws Exception {
		long now = System.currentTimeMillis();
		darApp.addNote("today", now);
		// 400 days in long is 34,560,000,000 ms, which is past int's range and always before the
		// current year began; this older note is the only one with an image.
		darApp.addNote("last year", now - 400L * 24 * 3600 * 1000, png(8));
		darSlidingDrawerActivity screen = notesScreen();
		assertEquals("2", count(screen));
		drawerEntry(screen, 1);
		assertEquals("1", count(screen));
		assertEquals("today", text(page(screen), R.id.tv_notesDescription));
		drawerEntry(screen, 5);
		assertEquals("last year", text(page(screen), R.id.tv_notesDescription));
		// Entry 0 restores both notes; after entry 7 the older note comes first, after entry 6 the
		// newer one, and entry 8 opens settings.
		drawerEntry(screen, 0);
		drawerEntry(screen, 7);
		assertEquals("2", count(screen));
		assertEquals("last year", text(page(screen), R.id.tv_notesDescription));
		drawerEntry(screen, 6);
		assertEquals("today", text(page(screen), R.id.tv_notesDescription));
		drawerEntry(screen, 8);
		assertTrue(darApp.next(screen, 0) instanceof darSettingActivity);
	}

	@Test
	public void searchFiltersCountsAndIsRemembered() {
		darApp.addNote("Bought bread", 1000);
		darApp.addNote("Walked by the river", 2000);
		darSlidingDrawerActivity screen = notesScreen();
		AutoCompleteTextView search = (AutoCompleteTextView) screen.findViewById(R.id.actv_search);
		search.setText("river");
		// Only the search action runs the search, and each searched word is saved in order, giving
		// river then rain.
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("1", count(screen));
		assertEquals("Walked by the river", text(page(screen), R.id.tv_notesDescription));
		search.setText("rain");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("0", count(screen));
		ArrayList<String> history = new darSessionManager(screen).getSearchedHistory();
		assertEquals("[river, rain]", history.toString());
		// After entry 0 the box is looked up again; it suggests both saved words and both notes
		// count.
		drawerEntry(screen, 0);
		search = (AutoCompleteTextView) screen.findViewById(R.id.actv_search);
		assertEquals(2, search.getAdapter().getCount());
		assertEquals("2", count(screen));
	}

	@Test
	public void periodsBeginAtTheirFirstMomentAndResetEmptiesAll() {
		Calendar day = Calendar.getInstance();
		day.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE), 0, 0, 0);
		// set leaves the milliseconds from getInstance in place, so they are cleared to reach
		// today's first moment.
		day.set(Calendar.MILLISECOND, 0);
		Calendar week = (Calendar) day.clone(), month = (Calendar) day.clone(), year = (Calendar) day.clone();
		// Steps back to the week's first day: with Sunday first, a Wednesday gives (4-1+7)%7 = 3
		// days; with Monday first, a Sunday gives (1-2+7)%7 = 6.
		week.add(Calendar.DATE, -((day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7));
		month.set(Calendar.DATE, 1);
		year.set(Calendar.DAY_OF_YEAR, 1);
		long[] starts = {day.getTimeInMillis(), week.getTimeInMillis(), month.getTimeInMillis(), year.getTimeInMillis()};
		ArrayList<Long> dates = new ArrayList<>();
		// Each start and the millisecond before it become notes, eight in all, so every boundary
		// is tested from both sides.
		for (long start : starts) {
			dates.add(start);
			dates.add(start - 1);
		}
		for (long date : dates) darApp.addNote("note", date);
		darNotesData data = new darNotesData(RuntimeEnvironment.getApplication());
		for (int type = 1; type <= 4; type++) {
			int expected = 0;
			// Types 1 to 4 match today, week, month and year; a note counts when its date is at or
			// after that period's start.
			for (long date : dates) if (date >= starts[type - 1]) expected++;
			assertEquals("sort type " + type, expected, data.getNotes(type, 0, "").size());
		}
		// Type 0 with order 1 is expected to list oldest first, so its head is the moment before
		// the year began.
		ArrayList<darNotesMaster> oldestFirst = data.getNotes(0, 1, "");
		assertEquals(starts[3] - 1, oldestFirst.get(0).getNotesCreatedDate());
		assertEquals(8, data.getNotesCount());
		data.resetDatabase();
		assertEquals(0, data.getNotesCount());
	}
}
