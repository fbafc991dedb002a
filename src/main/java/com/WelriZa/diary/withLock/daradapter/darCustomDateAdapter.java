/*
 * Adapts a list of darCustom_date that it holds by reference, so flags changed here are seen by
 * whoever passed the list in. The constructor copies the flagged pattern into the static
 * darSettingActivity.selectedDateFormat. Each row click rewrites the flags and that field, then
 * asks the list to redraw.
 */
package com.WelriZa.diary.withLock.daradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.WelriZa.diary.withLock.darSettingActivity;
import com.WelriZa.diary.withLock.darmodel.darCustom_date;
import com.WelriZa.diary.withLock.utils.darGlobal;

import java.util.ArrayList;

/**
 * The date format rows: today's date in each pattern, the selected one checked. Choosing a row
 * selects it alone and makes it darSettingActivity.selectedDateFormat.
 */
public class darCustomDateAdapter extends BaseAdapter {

	private final Context context;

	private final ArrayList<darCustom_date> dates;

	public darCustomDateAdapter (Context context, ArrayList<darCustom_date> dates) {

		this.context = context;
		this.dates = dates;

		// Until a row is chosen, the selected format is the stored one.
		for (darCustom_date date : dates) {

			if (date.isSelected()) {

				darSettingActivity.selectedDateFormat = date.getDate();
			}
		}
	}

	@Override
	public int getCount () {

		return dates.size();
	}

	@Override
	public darCustom_date getItem (int position) {

		return dates.get(position);
	}

	@Override
	public long getItemId (int position) {

		return position;
	}

	@Override
	public View getView (final int position, View convertView, ViewGroup parent) {

		// A reused row is already a CheckedTextView, because simple_list_item_single_choice is
		// one, so both branches of the cast hold.
		CheckedTextView row = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(context)
				.inflate(android.R.layout.simple_list_item_single_choice, parent, false));

		row.setText(darGlobal.getCurrentDate(dates.get(position).getDate()));
		row.setChecked(dates.get(position).isSelected());
		// The listener is set on every call, because a reused row still carries the listener of
		// the position it showed before.
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick (View v) {

				// Clearing every flag first keeps exactly one row selected.
				for (darCustom_date date : dates) {

					date.setSelected(false);
				}

				dates.get(position).setSelected(true);
				darSettingActivity.selectedDateFormat = dates.get(position).getDate();
				// Redraws the rows through getView, so the check marks follow the new flags.
				notifyDataSetChanged();
			}
		});

		return row;
	}
}
