package com.WelriZa.diary.withLock.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.WelriZa.diary.withLock.R;
import com.WelriZa.diary.withLock.daradapter.darDisplayNotesPagerAdapter;
import com.WelriZa.diary.withLock.darSlidingDrawerActivity;
import com.WelriZa.diary.withLock.darlocaldatabase.darNotesData;
import com.WelriZa.diary.withLock.darmodel.darNotesMaster;
import com.WelriZa.diary.withLock.utils.darSessionManager;

import java.util.ArrayList;

/**
 * The notes, one a page, in the stored sort type and date order, filtered by the search field. The
 * toolbar count shows how many notes are shown.
 */
public class darMyNotesFragment extends Fragment {

	/**
	 * Set by darSlidingDrawerActivity on each drawer choice; needToRefreshData is true when the
	 * choice changed the sorting.
	 */
	public static boolean isFromSlidingDrawerActivity, needToRefreshData;

	/**
	 * The page that was open, kept across the fragments that replace each other.
	 */
	private static int currentPage;

	private darSessionManager sessionManager;

	private AutoCompleteTextView actv_search;

	private ViewPager vp_notes;

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.darfragment_my_notes, container, false);

		sessionManager = new darSessionManager(getActivity());
		vp_notes = (ViewPager) view.findViewById(R.id.vp_notes);
		actv_search = (AutoCompleteTextView) view.findViewById(R.id.actv_search);
		actv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction (TextView v, int actionId, KeyEvent event) {

				String search = actv_search.getText().toString().trim();
				ArrayList<String> history = sessionManager.getSearchedHistory();

				if (!search.isEmpty() && !history.contains(search)) {

					history.add(search);
					darSessionManager.save_SearchedHistory(history);
					setSuggestions();
				}

				currentPage = 0;
				showNotes();
				return true;
			}
		});

		setSuggestions();
		return view;
	}

	@Override
	public void onResume () {

		super.onResume();

		// A drawer choice that changed the sorting starts again at the first page; otherwise the
		// page that was open stays.
		if (isFromSlidingDrawerActivity && needToRefreshData) {

			currentPage = 0;
		}

		isFromSlidingDrawerActivity = false;
		needToRefreshData = false;
		showNotes();
	}

	@Override
	public void onPause () {

		super.onPause();
		currentPage = vp_notes.getCurrentItem();
	}

	private void setSuggestions () {

		actv_search.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line,
				sessionManager.getSearchedHistory()));
	}

	private void showNotes () {

		ArrayList<darNotesMaster> notes = new darNotesData(getActivity()).getNotes(sessionManager.getSortType(),
				sessionManager.getSortByDate(), actv_search.getText().toString().trim());

		vp_notes.setAdapter(new darDisplayNotesPagerAdapter(getActivity(), notes));
		vp_notes.setCurrentItem(currentPage);
		((darSlidingDrawerActivity) getActivity()).setSearchNotesCount(notes.size());
	}
}
