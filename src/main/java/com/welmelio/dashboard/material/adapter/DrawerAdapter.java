/*
 * Feeds a RecyclerView drawer from a list of DrawerItem, inflating a header layout for the first
 * adapter position and a row layout for every other one. Binding maps an adapter position back to
 * the list by subtracting one, so the item count is one more than the list size. The highlighted
 * row is stored as an adapter position in selectedPosition. setItemSelected updates that field and
 * asks the RecyclerView to rebind both the previously selected row and the given one, and
 * onBindViewHolder then paints each row from the field.
 */
package com.welmelio.dashboard.material.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmelio.dashboard.material.items.DrawerItem;
import com.torritec.flatty.iconpack.R;

import java.util.ArrayList;

/**
 * The drawer list: a header at position 0, then DrawerItem i at position i + 1. One row at a time
 * shows as selected.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final Context context;
    private final ArrayList<DrawerItem> items;
    /**
     * -1 means no row is highlighted; other values are adapter positions that include the header
     * offset, so list item 0 is position 1.
     */
    private int selectedPosition = -1;

    public DrawerAdapter(Context context, ArrayList<DrawerItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.drawer_header : R.layout.drawer_row;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The header has nothing bound to it, and returning here keeps items.get(position - 1)
        // from being called with -1.
        if (position == 0) {
            return;
        }
        DrawerItem item = items.get(position - 1);
        boolean selected = position == selectedPosition;
        holder.title.setText(item.getTitle());
        holder.icon.setImageDrawable(item.getIcon());
        holder.itemView.setSelected(selected);
        // Background and title colour are both set in each branch, so a recycled holder that
        // showed a selected row is reset when it is rebound to an unselected one.
        holder.itemView.setBackgroundColor(context.getResources().getColor(selected ? R.color.drawer_selected : android.R.color.transparent));
        holder.title.setTextColor(context.getResources().getColor(selected ? R.color.colorAccent : R.color.primaryText));
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * Selecting a row moves the highlight to it; deselecting clears it only from that row.
     */
    public void setItemSelected(int position, boolean selected) {
        // old is read before the update so the row that loses the highlight is rebound too.
        // Example: with 3 selected, setItemSelected(5, true) stores 5 and rebinds 3 and 5;
        // setItemSelected(4, false) then leaves 5 selected and rebinds 5 and 4.
        int old = selectedPosition;
        if (selected) {
            selectedPosition = position;
        } else if (position == selectedPosition) {
            selectedPosition = -1;
        }
        // When nothing was selected (-1) there is no old row to rebind.
        if (old >= 0) {
            notifyItemChanged(old);
        }
        notifyItemChanged(position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final ImageView icon;

        ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.drawer_row_title);
            icon = (ImageView) view.findViewById(R.id.drawer_row_icon);
        }
    }
}
