/*
 * Shows the PIN field on the stored background colour and checks the entry on each unlock tap. A
 * match starts darSlidingDrawerActivity and finishes this screen, so back doesn't return to it; a
 * miss sets an error on the field and the screen stays open.
 */
package com.WelriZa.diary.withLock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.WelriZa.diary.withLock.utils.darSessionManager;

/**
 * The PIN entry screen that the splash opens while the PIN lock is on. Only the PIN saved by
 * darPinLockActivity opens the notes.
 */
public class darLockActivity extends AppCompatActivity {

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.daractivity_lock);

		final darSessionManager sessionManager = new darSessionManager(this);

		findViewById(R.id.container).setBackgroundColor(sessionManager.getBackgroundColor());

		final EditText pinEditText = (EditText) findViewById(R.id.pinEditText);

		findViewById(R.id.unlockButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick (View v) {

				String pin = pinEditText.getText().toString();

				// An empty entry is refused outright, so it can't match the empty string that
				// getPassword returns while no PIN is saved.
				if (!pin.isEmpty() && pin.equals(sessionManager.getPassword())) {

					startActivity(new Intent(darLockActivity.this, darSlidingDrawerActivity.class));
					finish();

				} else {

					pinEditText.setError("Wrong security code");
				}
			}
		});
	}
}
