package com.WelriZa.diary.withLock;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

/**
 * Shows a note's image full size; back closes it.
 */
public class darImagesDialog extends AppCompatActivity {

	/**
	 * Set by the caller just before it starts this screen.
	 */
	public static Bitmap bitmap;

	@Override
	protected void onCreate (Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		ImageView imageView = new ImageView(this);
		imageView.setImageBitmap(bitmap);
		setContentView(imageView);
	}
}
