/*
 * Feeds app request rows into a RecyclerView from a raw list whose elements are each cast to
 * RequestItem, so any other element type fails with ClassCastException at bind time. Each bind
 * copies name, activity, icon and selection onto a RequestViewHolder and picks the requested
 * label's text and colour. RequestViewHolder clicks call toggleItem and then ask for a rebind,
 * which is how the checkbox follows the stored selection.
 */
package com.welmelio.dashboard.material.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.welmelio.dashboard.material.items.RequestItem;
import com.torritec.flatty.iconpack.R;

import java.util.List;

public class RequestAdapter extends RecyclerView.Adapter<RequestViewHolder> {
    private List items;
    private Context context;

    public RequestAdapter(Context context, List items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.request_item_list, parent, false);
        return new RequestViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(final RequestViewHolder holder, final int position) {
        holder.appName.setText(((RequestItem) items.get(position)).getName());
        holder.activityName.setText(((RequestItem) items.get(position)).getActivity());
        holder.iconView.setImageBitmap(((RequestItem) items.get(position)).getIcon());
        // Requested items get the alreadyrequested string in colorAccentext, others get
        // notrequested in primaryText. Both branches set text and colour, so a recycled holder
        // keeps nothing from its previous item.
        if (((RequestItem) items.get(position)).isRequested()) {
            holder.requestedLabel.setText(context.getResources().getString(R.string.alreadyrequested));
            holder.requestedLabel.setTextColor(context.getResources().getColor(R.color.colorAccentext));
        } else {
            holder.requestedLabel.setText(context.getResources().getString(R.string.notrequested));
            holder.requestedLabel.setTextColor(context.getResources().getColor(R.color.primaryText));
        }
        holder.checkBox.setChecked(((RequestItem) items.get(position)).isSelected());
    }

    @Override
    public int getItemCount() {
        // Same as returning items.size() directly; an empty list yields 0.
        if (items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    // Stores the opposite of the checkbox's current state; the rebind then updates the checkbox.
    void toggleItem(CheckBox checkBox, int position) {
        // Failures such as an out-of-range position are logged at debug level and leave the
        // selection unchanged.
        try {
            if (checkBox.isChecked()) {
                ((RequestItem) items.get(position)).setSelected(false);
            } else {
                ((RequestItem) items.get(position)).setSelected(true);
            }
        } catch (Exception e) {
            Log.d("RequestAdapter", Log.getStackTraceString(e));
        }
    }
}
