/*
 * ViewPager adapter that shows one note per page: the date, the day and time, the description text
 * and a horizontal strip of image thumbnails. Pages are styled with the font size, colour,
 * typeface and background from darSessionManager. The note list is held in a static field, so the
 * list from the most recently constructed adapter is the one every instance reads. Each page is
 * inflated in instantiateItem, added to the pager's container and returned as its own key, then
 * removed again in destroyItem. Tapping a thumbnail hands its decoded bitmap to darImagesDialog
 * and opens it.
 */
package com.WelriZa.diary.withLock.daradapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WelriZa.diary.withLock.R;
import com.WelriZa.diary.withLock.darImagesDialog;
import com.WelriZa.diary.withLock.darlocaldatabase.darNotesData;
import com.WelriZa.diary.withLock.darmodel.darNotesMaster;
import com.WelriZa.diary.withLock.utils.darGlobal;
import com.WelriZa.diary.withLock.utils.darSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class darDisplayNotesPagerAdapter extends PagerAdapter {

	/**
	 * Shared across the class: each constructor call replaces it, and getCount and instantiateItem
	 * read it at the time they are called.
	 */
	public static ArrayList<darNotesMaster> arr_NotesMaster;

	private LayoutInflater inflater;

	private Context context;

	//local database
	private darNotesData dbHelper;

	private darSessionManager sessionManager;

	private int fontSize;

	public darDisplayNotesPagerAdapter (Context mContext, ArrayList<darNotesMaster> arr_NotesMaster) {

		context = mContext;

		darDisplayNotesPagerAdapter.arr_NotesMaster = arr_NotesMaster;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		sessionManager = new darSessionManager(context);
		dbHelper = new darNotesData(context);

		// Read only once here, so a font size changed later is seen only by a newly built adapter.
		// Colour, typeface, background and date format, by contrast, are read from the session
		// manager for each page.
		fontSize = sessionManager.getFontSize();

		notifyDataSetChanged();

	}

	@Override
	public int getCount () {

		return arr_NotesMaster.size();
	}

	@Override
	public boolean isViewFromObject (View view, Object object) {

		// Identity comparison works because instantiateItem returns the page view itself as the
		// key object.
		return view == object;

	}

	@Override

	public void destroyItem (ViewGroup container, int position, Object object) {

		container.removeView((View) object);

	}

	@Override
	public View instantiateItem (ViewGroup container, int position) {

		// Inflated without a parent and attached explicitly below with addView, so the pager
		// container receives it exactly once.
		View itemView = inflater.inflate(R.layout.darrow_display_notes, null);

		LinearLayout linearLayoutContainer = (LinearLayout) itemView.findViewById(R.id.containerLinear);

		TextView tv_date = (TextView) itemView.findViewById(R.id.tv_date);
		TextView tv_dayTime = (TextView) itemView.findViewById(R.id.tv_dayTime);
		TextView tv_notesDescription = (TextView) itemView.findViewById(R.id.tv_notesDescription);
		TextView tv_notesImageCount = (TextView) itemView.findViewById(R.id.tv_notesImageCount);
		TextView tv_notesVideoCount = (TextView) itemView.findViewById(R.id.tv_notesVideoCount);

		LinearLayout lnr_image_list = (LinearLayout) itemView.findViewById(R.id.lnr_image_list);
		HorizontalScrollView hs_images = (HorizontalScrollView) itemView.findViewById(R.id.hs_images);

		tv_notesDescription.setTextSize(fontSize);

		tv_notesImageCount.setTextSize(fontSize);

		tv_notesVideoCount.setTextSize(fontSize);

		tv_notesDescription.setTextColor(sessionManager.getFontColor());

		tv_notesDescription.setHintTextColor(sessionManager.getFontColor());

		tv_notesDescription.setTypeface(Typeface.createFromAsset(context.getAssets(), sessionManager.getFontType()));

		linearLayoutContainer.setBackgroundColor(sessionManager.getBackgroundColor());

		// The date pattern comes from settings and a new SimpleDateFormat is built for each page;
		// the day/time line uses the fixed darGlobal format.
		tv_date.setText(darGlobal.longToCustomDate(arr_NotesMaster.get(position).getNotesCreatedDate(), new SimpleDateFormat(sessionManager.getDateFormat())));

		tv_dayTime.setText(darGlobal.longToCustomDate(arr_NotesMaster.get(position).getNotesCreatedDate(), darGlobal.sdf_day_time));

		tv_notesDescription.setText(arr_NotesMaster.get(position).getNotesDescription());

		// With no images, the strip and the image count are hidden. Otherwise the count reads the
		// notes_images string plus the number; for example, three images give that label followed
		// by " 3".
		if (arr_NotesMaster.get(position).getImageMasterArrayList().size() == 0) {

			hs_images.setVisibility(View.GONE);

			tv_notesImageCount.setVisibility(View.GONE);

		} else {

			tv_notesImageCount.setText(context.getString(R.string.notes_images) + " " + arr_NotesMaster.get(position).getImageMasterArrayList().size());

			hs_images.setVisibility(View.VISIBLE);

			tv_notesImageCount.setVisibility(View.VISIBLE);

			// Clears the strip, then adds one thumbnail row per image in list order.
			lnr_image_list.removeAllViews();

			for (int i = 0; i < arr_NotesMaster.get(position).getImageMasterArrayList().size(); i++) {

				rowForImages(lnr_image_list, arr_NotesMaster.get(position).getImageMasterArrayList().get(i).getEventImage());
			}
		}

		container.addView(itemView);

		return itemView;

	}

	/**
	 * If decoding fails, the exception is caught and logged, and the row is still added, showing
	 * an empty thumbnail with no click handler.
	 */
	private void rowForImages (LinearLayout lnr_image_list, final byte[] notesImage) {

		View rowItemView = inflater.inflate(R.layout.darrow_image_thumbnail, null);

		try {

			ImageView iv_notesImage = (ImageView) rowItemView.findViewById(R.id.iv_notesImage);

			iv_notesImage.setImageBitmap(darGlobal.convertByteToImage(notesImage));
			iv_notesImage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick (View v) {

					// The bitmap is decoded again from the captured bytes and placed in
					// darImagesDialog's static field before the activity is started.
					Intent intent = new Intent(context, darImagesDialog.class);
					darImagesDialog.bitmap = darGlobal.convertByteToImage(notesImage);
					context.startActivity(intent);
				}
			});

		} catch (Exception e) {

			e.printStackTrace();
		}

		lnr_image_list.addView(rowItemView);

	}

	/**
	 * Builds a thumbnail row in the same layout from a video file path, using darGlobal's video
	 * thumbnail instead of stored bytes; if that fails, the row is still added but left blank.
	 */
	private void rowForVideos (LinearLayout lnr_video_list, final String filePath) {

		View rowItemView = inflater.inflate(R.layout.darrow_image_thumbnail, null);

		try {

			ImageView iv_notesImage = (ImageView) rowItemView.findViewById(R.id.iv_notesImage);

			iv_notesImage.setImageBitmap(darGlobal.createVideoThumbnail(context, Uri.parse(filePath)));

		} catch (Exception e) {

			e.printStackTrace();
		}

		lnr_video_list.addView(rowItemView);
	}
}
