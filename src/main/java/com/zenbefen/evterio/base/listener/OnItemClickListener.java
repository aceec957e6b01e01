/*
 * A callback for a tapped list item that supplies its position, view and RecyclerView holder.
 */
package com.zenbefen.evterio.base.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener {
    void onItemClick(int position, View view, RecyclerView.ViewHolder viewHolder);
}
