/*
 * Holds constants and stateless helpers shared by screens: the date patterns and font paths that
 * settings offers, plus conversions from colours, times, image bytes and video to what the views
 * show.
 */
package com.WelriZa.diary.withLock.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class darGlobal {

	// The date patterns that settings offers; displayformatDate is the default.
	public static final String displayformatDate = "dd MMM yyyy";
	public static final String custom_sdf1 = "dd/MM/yyyy";
	public static final String custom_sdf2 = "MM/dd/yyyy";
	public static final String custom_sdf3 = "yyyy/MM/dd";
	public static final String custom_sdf4 = "dd-MM-yyyy";
	public static final String custom_sdf5 = "MM-dd-yyyy";
	public static final String custom_sdf6 = "yyyy-MM-dd";
	public static final String custom_sdf7 = "dd.MM.yyyy";
	public static final String custom_sdf8 = "d MMMM yyyy";
	public static final String custom_sdf9 = "MMMM d, yyyy";
	public static final String custom_sdf10 = "MMM d, yyyy";
	public static final String custom_sdf11 = "EEE, d MMM yyyy";
	public static final String custom_sdf12 = "EEEE, d MMMM yyyy";
	public static final String custom_sdf13 = "dd MMM yy";
	public static final String custom_sdf14 = "yyyy MMMM dd";

	/**
	 * One shared formatter in the default locale: a Monday at 21:05 prints as "Monday, 09:05 PM",
	 * with hh on the 12-hour clock and a the AM/PM mark. SimpleDateFormat keeps state while
	 * formatting, so use it from one thread at a time.
	 */
	public static final SimpleDateFormat sdf_day_time = new SimpleDateFormat("EEEE, hh:mm a");

	/**
	 * Font asset paths: entries 0 to 5 are the Arabic fonts, the rest the English ones.
	 */
	public static final String[] fontsType = {
			"fonts/DejaVuSans.ttf", "fonts/DejaVuSans-Bold.ttf", "fonts/DejaVuSansCondensed.ttf",
			"fonts/DejaVuSansCondensed-Bold.ttf", "fonts/DejaVuSans-Oblique.ttf", "fonts/DejaVuSans-ExtraLight.ttf",
			"fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};

	/**
	 * The same hue at four fifths of its brightness.
	 */
	public static int darkenColor (int color) {

		// Example: white 0xFFFFFFFF has value 1.0; times 0.8 gives 0.8, and 255 × 0.8 = 204, so
		// the result is 0xFFCCCCCC. Hue, saturation and alpha stay as they were.
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.8f;
		return Color.HSVToColor(Color.alpha(color), hsv);
	}

	public static String getCurrentDate (String pattern) {

		// A new formatter on each call, in the default locale and time zone; a malformed pattern
		// throws IllegalArgumentException.
		return new SimpleDateFormat(pattern).format(new Date());
	}

	public static String longToCustomDate (long millis, SimpleDateFormat format) {

		return format.format(new Date(millis));
	}

	public static void showToastMessage (Context context, String message) {

		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static Bitmap convertByteToImage (byte[] image) {

		// decodeByteArray returns null when the bytes aren't a decodable image.
		return BitmapFactory.decodeByteArray(image, 0, image.length);
	}

	public static Bitmap createVideoThumbnail (Context context, Uri uri) {

		MediaMetadataRetriever retriever = new MediaMetadataRetriever();

		try {

			retriever.setDataSource(context, uri);
			// Without a time, the retriever picks a representative frame of its own choosing, and
			// it may return null when there is no frame.
			return retriever.getFrameAtTime();

		} finally {

			// An error on release is only printed, so it can't replace the returned frame or an
			// exception from setDataSource.
			try {
				retriever.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
