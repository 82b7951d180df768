/*
 * Holds the views of one request row and turns a tap anywhere on the row container into a
 * selection toggle. The tap first flips the stored selection through the adapter, reading the
 * checkbox as it currently shows. It then calls notifyItemChanged, so onBindViewHolder redraws the
 * checkbox from the new value.
 */
package com.welmelio.dashboard.material.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torritec.flatty.iconpack.R;

public class RequestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final RequestAdapter adapter;
    TextView appName;
    TextView activityName;
    TextView requestedLabel;
    ImageView iconView;
    CheckBox checkBox;
    LinearLayout container;
    int state;

    public RequestViewHolder(RequestAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        appName = (TextView) view.findViewById(R.id.request_appname);
        activityName = (TextView) view.findViewById(R.id.request_activity);
        requestedLabel= (TextView) view.findViewById(R.id.requested);
        iconView = (ImageView) view.findViewById(R.id.request_icon);
        checkBox = (CheckBox) view.findViewById(R.id.request_check);
        container = (LinearLayout) view.findViewById(R.id.request_base);
        state = 1;
        // Only the container is a click target; the checkbox itself gets no listener here.
        container.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.request_base:
                adapter.toggleItem(checkBox, getAdapterPosition());
                adapter.notifyItemChanged(getAdapterPosition());
                break;
        }
    }
}
