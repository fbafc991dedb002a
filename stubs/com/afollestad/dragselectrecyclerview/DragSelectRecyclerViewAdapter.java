// Replacement for drag-select-recyclerview's adapter (not served here): keeps the selected indices
// and redraws the rows whose state changes. Dragging across rows is not part of it.
package com.afollestad.dragselectrecyclerview;

import android.support.v7.widget.RecyclerView;

import java.util.TreeSet;

public abstract class DragSelectRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	private final TreeSet<Integer> selected = new TreeSet<>();

	@Override
	public void onBindViewHolder(VH holder, int position) {
		holder.itemView.setActivated(isIndexSelected(position));
	}

	public void setSelected(int index, boolean isSelected) {
		if (isSelected ? selected.add(index) : selected.remove(index)) notifyItemChanged(index);
	}

	public void toggleSelected(int index) {
		setSelected(index, !isIndexSelected(index));
	}

	public void clearSelected() {
		for (Integer index : selected.toArray(new Integer[0])) setSelected(index, false);
	}

	public Integer[] getSelectedIndices() {
		return selected.toArray(new Integer[0]);
	}

	public boolean isIndexSelected(int index) {
		return selected.contains(index);
	}
}
