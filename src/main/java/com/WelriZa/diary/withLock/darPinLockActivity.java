/*
 * Lets the user set a security PIN and a recovery email, and stores both through
 * darSessionManager. onCreate inflates the layout and hands over to setContents, which wires up
 * the toolbar, the banner ad, the themed colours and the save button. Tapping save runs
 * isValidData. Only when it returns true are the PIN and email written, after which showDialog
 * confirms the save and its Done button closes the screen. The toolbar's up arrow also closes the
 * screen, without saving.
 */
package com.WelriZa.diary.withLock;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WelriZa.diary.withLock.utils.darGlobal;
import com.WelriZa.diary.withLock.utils.darSessionManager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class darPinLockActivity extends AppCompatActivity {

	private EditText
			pinCodeEditText,
			emailEditText,
			repeatEmailEditText;

	private String password = "";

	private TextView saveButton;

	private darSessionManager sessionManager;

	public static boolean isFromChangePassword;

	//Banner Ad
	private AdView mAdView;

	private LinearLayout container;

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.daractivity_pin_lock);

		setContents();

	}

	private void setContents () {

		// Created before any other view setup because the background colour and the stored email
		// read below come from it.
		sessionManager = new darSessionManager(this);

		//Set Toolbar
		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);

		setSupportActionBar(mToolbar);
		getSupportActionBar().setTitle(getString(R.string.security));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		//AdMob Code
		mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// The banner stays hidden unless an ad actually loads: a failed request or a closed ad
		// sets it to GONE, and a successful load sets it to VISIBLE.
		mAdView.setAdListener(new AdListener() {

			@Override
			public void onAdClosed () {
				// Code to be executed when when the user is about to return
				// to the app after tapping on an ad.
				super.onAdClosed();
				mAdView.setVisibility(View.GONE);
			}

			@Override
			public void onAdFailedToLoad (int errorCode) {

				// Code to be executed when an ad request fails.
				super.onAdFailedToLoad(errorCode);
				mAdView.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded () {

				// Code to be executed when an ad finishes loading.
				super.onAdLoaded();
				mAdView.setVisibility(View.VISIBLE);
			}
		});

		container = (LinearLayout) findViewById(R.id.container);
		container.setBackgroundColor(sessionManager.getBackgroundColor());

		saveButton = (TextView) findViewById(R.id.saveButton);

		// The save button uses a darker shade of the saved background colour so it stands out
		// against the container.
		saveButton.setBackgroundColor(darGlobal.darkenColor(sessionManager.getBackgroundColor()));

		repeatEmailEditText = (EditText) findViewById(R.id.repeatEmailEditText);

		emailEditText = (EditText) findViewById(R.id.emailEditText);

		// Both email fields are prefilled with the stored email, so a user who only changes the
		// PIN passes the match check without retyping it.
		emailEditText.setText(sessionManager.getEmail());
		repeatEmailEditText.setText(sessionManager.getEmail());

		pinCodeEditText = (EditText) findViewById(R.id.pinCodeEditText);

		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick (View v) {

				if (isValidData()) {

					// Both values are saved before the dialog appears, so however the dialog is
					// dismissed, they stay stored.
					sessionManager.savePassword(pinCodeEditText.getText().toString());

					sessionManager.saveEmail(emailEditText.getText().toString());

					showDialog();
				}
			}
		});
	}

	private void showDialog () {

		new MaterialDialog.Builder(this)
				.title("Confirm operation")
				.content("Security code and e-mail successfully saved")
				.positiveText("Done")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick (@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

						finish();
					}
				})
				.show();
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item) {

		switch (item.getItemId()) {

			case android.R.id.home:
				finish();
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, so only that field shows an
	 * error; for example, an empty PIN together with a bad email shows just the PIN error. Returns
	 * true only when the PIN is non-empty, the email matches Android's email pattern and the
	 * repeat field equals it exactly, including case.
	 */
	private boolean isValidData () {

		boolean status = false;

		if (pinCodeEditText.getText().toString().isEmpty()) {

			pinCodeEditText.setError("You must enter the security code");
		} else if (!(Patterns.EMAIL_ADDRESS.matcher(emailEditText.getText().toString()).matches())) {

			emailEditText.setError("Please enter a valid email address");
		} else if (!(repeatEmailEditText.getText().toString().equals(emailEditText.getText().toString()))) {

			repeatEmailEditText.setError("Email does not match");
		} else {

			status = true;
		}

		return status;
	}
}
