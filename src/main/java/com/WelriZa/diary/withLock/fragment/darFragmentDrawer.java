/*
 * Builds the drawer as a white ListView of R.array.drawer_entries. A tap closes the drawer, passes
 * the position to the listener and, for SETTINGS_POSITION, also starts darSettingActivity. setUp
 * and setDrawerListener must both run before the first tap, since the click handler uses the
 * layout, the container view and the listener they set.
 */
package com.WelriZa.diary.withLock.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.WelriZa.diary.withLock.R;
import com.WelriZa.diary.withLock.darSettingActivity;

/**
 * The navigation drawer: positions 0 to 5 are the sort types, 6 and 7 the date order, and the
 * last entry opens the settings. Each tap closes the drawer and goes to the listener.
 */
public class darFragmentDrawer extends Fragment {

	/**
	 * Index 8 is the ninth entry, after six sort types (0 to 5) and two date orders (6 and 7).
	 */
	public static final int SETTINGS_POSITION = 8;

	private DrawerLayout mDrawerLayout;

	private View containerView;

	private FragmentDrawerListener drawerListener;

	public interface FragmentDrawerListener {

		void onDrawerItemSelected (View view, int position);
	}

	public void setDrawerListener (FragmentDrawerListener listener) {

		drawerListener = listener;
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		ListView listView = new ListView(getActivity());
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.drawer_entries)));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick (AdapterView<?> parent, View view, int position, long id) {

				mDrawerLayout.closeDrawer(containerView);
				// The listener is called for the settings entry too, before the settings screen
				// starts.
				drawerListener.onDrawerItemSelected(view, position);

				if (position == SETTINGS_POSITION) {

					startActivity(new Intent(getActivity(), darSettingActivity.class));
				}
			}
		});

		return listView;
	}

	/**
	 * Joins the drawer to its layout and to the toolbar's menu button.
	 */
	public void setUp (int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {

		// The drawer's own view in the activity layout, the one that closeDrawer slides shut.
		containerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;

		ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
				R.string.drawer_open, R.string.drawer_close);
		mDrawerLayout.addDrawerListener(drawerToggle);
		// Matches the toolbar's menu icon to whether the drawer is open at the time of the call.
		drawerToggle.syncState();
	}
}
