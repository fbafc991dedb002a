/*
 * Splash screen: applies the saved background colour, initialises the mobile ads SDK, then asks
 * for camera permission followed by storage permission. After a two-second pause it opens either
 * the lock screen or the main notes screen, depending on whether a PIN lock is set. On Android
 * versions before Marshmallow the permission requests are skipped and the timed navigation starts
 * at once.
 */
package com.WelriZa.diary.withLock;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.WelriZa.diary.withLock.utils.darSessionManager;
import com.google.android.gms.ads.MobileAds;

import permission.auron.com.marshmallowpermissionhelper.ActivityManagePermission;
import permission.auron.com.marshmallowpermissionhelper.PermissionResult;

public class darSplashActivity extends ActivityManagePermission {

	private darSessionManager sessionManager;

	private RelativeLayout relateveLayoutContainer;

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.daractivity_splash);

		sessionManager = new darSessionManager(this);

		relateveLayoutContainer = (RelativeLayout) findViewById(R.id.container);
		relateveLayoutContainer.setBackgroundColor(sessionManager.getBackgroundColor());


		MobileAds.initialize(getApplicationContext(), getString(R.string.Admob_id));

		askForCameraPermission();
	}

	private void askForCameraPermission () {

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {

			setContents();

		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			// The camera result does not change the flow: granted, denied and forever denied all
			// go on to the storage request.
			askCompactPermission(Manifest.permission.CAMERA, new PermissionResult() {

				@Override
				public void permissionGranted () {

					askForGallaryPermission();
				}

				@Override
				public void permissionDenied () {

					askForGallaryPermission();
				}

				@Override
				public void permissionForeverDenied () {

					askForGallaryPermission();
				}
			});
		}
	}

	private void askForGallaryPermission () {

		// Only a grant starts setContents; after either denial callback, nothing further happens
		// from here.
		askCompactPermission(Manifest.permission.READ_EXTERNAL_STORAGE, new PermissionResult() {

			@Override
			public void permissionGranted () {

				setContents();
			}

			@Override
			public void permissionDenied () {
			}

			@Override
			public void permissionForeverDenied () {
			}
		});

	}

	private void setContents () {

		// The pause runs on a separate thread so the UI thread is not blocked; an interrupted
		// sleep is logged and navigation goes ahead anyway.
		Thread splesh = new Thread() {

			@Override
			public void run () {

				super.run();

				try {

					sleep(2000);

				} catch (Exception e) {

					e.printStackTrace();
				}

				Intent intent;

				// A true PIN-lock setting sends the user to darLockActivity first; otherwise they
				// go straight to darSlidingDrawerActivity.
				if (sessionManager.getPinLock()) {

					intent = new Intent(darSplashActivity.this,
							darLockActivity.class);

				} else {

					intent = new Intent(darSplashActivity.this,
							darSlidingDrawerActivity.class);
				}

				startActivity(intent);

				overridePendingTransition(android.R.anim.fade_in,
						android.R.anim.fade_out);

				// Finishing removes the splash from the back stack, so pressing Back on the next
				// screen does not return here.
				finish();
			}
		};

		splesh.start();
	}
}
