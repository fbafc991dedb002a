/*
 * Wraps dialog calls for the screens: a spinner built but not shown, its dismissal, and a titled
 * message with an OK button.
 */
package com.WelriZa.diary.withLock.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;

public class darDialogUtils {

	/**
	 * A spinner that can't be cancelled; the caller shows it.
	 */
	public static Dialog displayProgressDialog (Context context) {

		Dialog dialog = new Dialog(context);
		dialog.setContentView(new ProgressBar(context));
		// Back and outside taps don't close it; only dismiss does.
		dialog.setCancelable(false);
		return dialog;
	}

	public static void dismissDialog (Dialog dialog) {

		dialog.dismiss();
	}

	public static void showMsgDialog (Context context, String title, String message) {

		// Built and shown at once; the caller keeps no reference to it.
		new MaterialDialog.Builder(context)
				.title(title)
				.content(message)
				.positiveText("OK")
				.show();
	}
}
