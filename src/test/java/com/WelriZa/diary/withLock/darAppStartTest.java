package com.WelriZa.diary.withLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start, from the launcher; it prints the screen that it reaches. */
@RunWith(RobolectricTestRunner.class)
public class darAppStartTest {

	@Test
	public void startReachesNotesScreenWithCount() throws Exception {
		darApp.addNote("First day", System.currentTimeMillis());
		Activity screen = darApp.next(darApp.launch(true), 5000);
		TextView count = (TextView) screen.findViewById(R.id.toolbar_notes_count);
		System.out.println("Reached " + screen.getClass().getSimpleName() + ": \"" + screen.getTitle() + "\", notes count " + count.getText());
		assertTrue(screen instanceof darSlidingDrawerActivity);
		assertEquals("1", count.getText().toString());
	}
}
