/*
 * Drives the app through darApp in three Robolectric tests. One note and a granted storage request
 * lead to the notes screen with a count of "1". A refused storage request leaves the splash
 * starting nothing. A PIN form is filled field by field until it saves, and the launch with the
 * lock on then opens the notes only with that PIN.
 */
package com.WelriZa.diary.withLock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.WelriZa.diary.withLock.utils.darSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The app's start from the launcher (it prints the screen that it reaches), the lock and the PIN setup. */
@RunWith(RobolectricTestRunner.class)
public class darAppStartTest {

	@Test
	public void startReachesNotesScreenWithCount() throws Exception {
		// One note, so the toolbar count expected below is "1".
		darApp.addNote("First day", System.currentTimeMillis());
		Activity screen = darApp.next(darApp.launch(true), 5000);
		TextView count = (TextView) screen.findViewById(R.id.toolbar_notes_count);
		System.out.println("Reached " + screen.getClass().getSimpleName() + ": \"" + screen.getTitle() + "\", notes count " + count.getText());
		assertTrue(screen instanceof darSlidingDrawerActivity);
		assertEquals("1", count.getText().toString());
	}

	@Test
	public void splashWaitsWhenStorageIsRefused() throws Exception {
		// next returns null when no screen with a component starts within 3000 ms.
		assertNull(darApp.next(darApp.launch(false), 3000));
	}

	@Test
	public void pinSetupChecksFieldsThenLockOpensOnlyWithThatPin() throws Exception {
		Activity setup = org.robolectric.Robolectric.buildActivity(darPinLockActivity.class).setup().get();
		EditText pin = (EditText) setup.findViewById(R.id.pinCodeEditText), email = (EditText) setup.findViewById(R.id.emailEditText),
				repeat = (EditText) setup.findViewById(R.id.repeatEmailEditText);
		View save = setup.findViewById(R.id.saveButton);
		// With every field empty, the security code is the field that gets the error.
		save.performClick();
		assertEquals("You must enter the security code", pin.getError().toString());
		pin.setText("4321");
		// An address without a dot in its domain, which the form is expected to reject.
		email.setText("me@example");
		save.performClick();
		assertEquals("Please enter a valid email address", email.getError().toString());
		email.setText("me@example.com");
		// Differs from the email only in case, so the expected mismatch shows the comparison is
		// case-sensitive.
		repeat.setText("Me@example.com");
		save.performClick();
		assertEquals("Email does not match", repeat.getError().toString());
		repeat.setText("me@example.com");
		save.performClick();
		// A saved form shows a dialog instead of an error on any field.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		// A new instance reads the same preferences file that the form wrote.
		darSessionManager session = new darSessionManager(RuntimeEnvironment.getApplication());
		assertEquals("me@example.com", session.getEmail());
		// With the lock on, the launch is expected to lead to darLockActivity, as the next
		// assertion checks.
		session.savePinLock(true);
		Activity lock = darApp.next(darApp.launch(true), 5000);
		assertTrue(lock instanceof darLockActivity);
		EditText entry = (EditText) lock.findViewById(R.id.pinEditText);
		entry.setText("1234");
		lock.findViewById(R.id.unlockButton).performClick();
		assertEquals("Wrong security code", entry.getError().toString());
		assertFalse(lock.isFinishing());
		entry.setText("4321");
		lock.findViewById(R.id.unlockButton).performClick();
		// A wait of 0 still runs the do-while loop once, which picks up the screen that the unlock
		// tap already started.
		assertTrue(darApp.next(lock, 0) instanceof darSlidingDrawerActivity);
		assertTrue(lock.isFinishing());
	}
}
