/*
 * Main screen: hosts the navigation drawer and a body container that shows a freshly created
 * darMyNotesFragment, and puts the note count into the toolbar. onCreate starts Crashlytics and
 * records this activity as the static instance that getInstance returns. setContents then wires up
 * the toolbar and drawer, seeds an empty search history on first run and shows the notes. Drawer
 * selections store a sort choice in darSessionManager and set darMyNotesFragment's static flags
 * before the fragment is replaced.
 */
package com.WelriZa.diary.withLock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.WelriZa.diary.withLock.darlocaldatabase.darNotesData;
import com.WelriZa.diary.withLock.fragment.darFragmentDrawer;
import com.WelriZa.diary.withLock.fragment.darMyNotesFragment;
import com.WelriZa.diary.withLock.utils.darSessionManager;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class darSlidingDrawerActivity extends AppCompatActivity implements darFragmentDrawer.FragmentDrawerListener {

	private Toolbar mToolbar;

	private darSessionManager sessionManager;

	private TextView toolbar_title, toolbar_notes_count;

	/**
	 * Holds the most recently created instance, set in onCreate. getInstance returns null until an
	 * onCreate has run, and again once that instance is destroyed.
	 */
	static darSlidingDrawerActivity slidingDrawerActivity;

	public static darSlidingDrawerActivity getInstance () {

		return slidingDrawerActivity;
	}

	@Override
	protected void onCreate (@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Fabric.with(this, new Crashlytics());

		slidingDrawerActivity = this;

		setContentView(R.layout.darsliding_drawer_layout);

		setContents();
	}

	@Override
	protected void onDestroy () {

		super.onDestroy();
		// Clears the static reference only if it still points here, so a newer instance created
		// before this one is destroyed stays reachable.
		if (slidingDrawerActivity == this) {
			slidingDrawerActivity = null;
		}
	}

	private void setContents () {

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setTitle(getResources().getString(R.string.app_name));
		mToolbar.setNavigationContentDescription(getResources().getString(R.string.app_name));

		toolbar_notes_count = (TextView) mToolbar.findViewById(R.id.toolbar_notes_count);

		// Called after toolbar_notes_count is looked up, since setNotesCount writes into that
		// view.
		setNotesCount();

		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		getSupportActionBar().setDisplayShowTitleEnabled(false);

		getSupportActionBar().setDisplayShowTitleEnabled(true);

		darFragmentDrawer drawerFragment = (darFragmentDrawer) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer);

		drawerFragment.setUp(R.id.fragment_navigation_drawer, (DrawerLayout) findViewById(R.id.drawer_layout), mToolbar);

		drawerFragment.setDrawerListener(this);

		sessionManager = new darSessionManager(this);

		// On first launch only, the flag is cleared and an empty list is saved as the search
		// history.
		if (sessionManager.isNewUser()) {

			sessionManager.saveIsNewUser(false);

			ArrayList<String> arrayList = new ArrayList<>();

			darSessionManager.save_SearchedHistory(arrayList);
		}

		displayView(0);
	}


	public void setNotesCount () {

		darNotesData dbHelper = new darNotesData(this);

		// A new database helper is created on each call, and the count becomes text by
		// concatenation with an empty string.
		toolbar_notes_count.setText("" + dbHelper.getNotesCount());
		toolbar_notes_count.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows a count supplied by the caller instead of querying the database.
	 */
	public void setSearchNotesCount (int count) {

		toolbar_notes_count.setText("" + count);
		toolbar_notes_count.setVisibility(View.VISIBLE);
	}

	public void hideToolbar () {
	}

	public void showToolbar () {
	}

	public void setToolbarTitle (String title) {

		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		mToolbar.setTitle(title);
	}

	@Override
	public void onDrawerItemSelected (View view, int position) {

		darMyNotesFragment.isFromSlidingDrawerActivity = true;

		mToolbar.setTitle(getResources().getString(R.string.app_name));

		String priviousSelected = sessionManager.getSortingType();

		// Positions 0–5 are saved as the sort type. Positions 6 and 7 are mapped to 0 and 1 by the
		// modulo (for example, 7 % 6 = 1) and saved as the date ordering. Any other position saves
		// nothing. The remapped value is the one passed on to displayView.
		if (position >= 0 && position <= 5) {

			sessionManager.saveSortType(position);

		} else if (position >= 6 && position <= 7) {

			position = position % 6;

			sessionManager.saveSortByDate(position);
		}

		// The refresh flag is set only when the session manager's sorting type now differs,
		// ignoring case, from the one read before saving; picking the current sort again leaves
		// needToRefreshData false.
		if (priviousSelected.equalsIgnoreCase(sessionManager.getSortingType())) {

			darMyNotesFragment.needToRefreshData = false;

		} else {

			darMyNotesFragment.needToRefreshData = true;
		}

		displayView(position);
	}

	/**
	 * Whatever the position, each call commits a replace of container_body with a new
	 * darMyNotesFragment.
	 */
	public void displayView (int position) {

		Fragment fragment = new darMyNotesFragment();

		if (fragment != null) {

			FragmentManager       fragmentManager   = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.container_body, fragment);
			fragmentTransaction.commit();
		}
	}
}
