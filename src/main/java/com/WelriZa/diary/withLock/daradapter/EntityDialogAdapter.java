/*
 * RecyclerView adapter for a drag-select list of font choices. Each item is an asset path to a
 * font file, and each row shows its label in that font, with a checkbox reflecting the selection
 * state kept by DragSelectRecyclerViewAdapter. Taps on a row or its checkbox are reported by
 * position through the Callback. setManagedEntityArrayList and setContext must both be called
 * before the list is bound, since getItemCount reads the list and onBindViewHolder uses both.
 */
package com.WelriZa.diary.withLock.daradapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.WelriZa.diary.withLock.R;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;

import java.util.ArrayList;

public class EntityDialogAdapter extends DragSelectRecyclerViewAdapter<RecyclerView.ViewHolder> {

	private ArrayList<String> managedEntityArrayList;

	private Callback mCallback;

	private Context context;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {

		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_customlistitem, parent, false);

		return new EntityDialogViewHolder(v, this);
	}

	@Override
	public void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {

		super.onBindViewHolder(holder, position);

		((EntityDialogViewHolder) holder).title.setTypeface(Typeface.createFromAsset(context.getAssets(), managedEntityArrayList.get(position)));

		// The label depends only on position: indices 0–5 show the first text, and index 6 and
		// above show the second.
		if (position >= 0 && position <= 5) {

			((EntityDialogViewHolder) holder).title.setText("خطوط عربية");

		} else {

			((EntityDialogViewHolder) holder).title.setText("English font");
		}

		// The checkbox mirrors isIndexSelected on every bind, so a recycled holder is reset to the
		// current selection state.
		if (isIndexSelected(position)) {

			((EntityDialogViewHolder) holder).checkBox.setChecked(true);

		} else {

			((EntityDialogViewHolder) holder).checkBox.setChecked(false);

		}
	}

	@Override
	public int getItemCount () {

		return managedEntityArrayList.size();
	}

	public String getItem (int index) {

		return managedEntityArrayList.get(index);
	}

	public void setManagedEntityArrayList (ArrayList<String> managedEntityArrayList) {

		this.managedEntityArrayList = managedEntityArrayList;
	}

	public static class EntityDialogViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		final EntityDialogAdapter adapter;

		public final TextView title;

		public final CheckBox checkBox;

		public EntityDialogViewHolder (View itemView, EntityDialogAdapter adapter) {

			super(itemView);

			title = (TextView) itemView.findViewById(R.id.md_title);

			checkBox = (CheckBox) itemView.findViewById(R.id.md_checkBox);

			this.adapter = adapter;

			itemView.setOnClickListener(this);

			checkBox.setOnClickListener(this);
		}

		@Override
		public void onClick (View view) {

			// Clicks that arrive before a callback is set are dropped. The index passed on is
			// getAdapterPosition, which RecyclerView reports as NO_POSITION (-1) while the holder
			// is not bound to an item.
			if (adapter.mCallback != null) {

				adapter.mCallback.onItemClicked(getAdapterPosition());
			}
		}
	}

	public void setCallback (Callback callback) {

		mCallback = callback;
	}

	public void setContext (Context context) {

		this.context = context;
	}

	public interface Callback {

		void onItemClicked (int index);
	}
}
