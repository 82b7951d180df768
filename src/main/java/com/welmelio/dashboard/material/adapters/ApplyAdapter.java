/*
 * Builds the launcher list for the apply screen from two parallel resource arrays, names and icon
 * resource ids, read once in the constructor. Adapter position 0 is the header card, and each
 * position p > 0 binds entry p - 1. Tapping such a card passes that launcher's name to
 * LauncherApplier.applyIconPack along with the hosting activity. isFullSpan and
 * isFullSpanInPortrait let a grid layout manager decide which positions fill a whole row.
 */
package com.welmelio.dashboard.material.adapters;

import android.content.res.TypedArray;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welmelio.dashboard.material.helper.LauncherApplier;
import com.torritec.flatty.iconpack.R;

/**
 * A header card, then one card per launcher that LauncherApplier supports; a tap applies the pack.
 */
public class ApplyAdapter extends RecyclerView.Adapter<ApplyAdapter.LauncherViewHolder> {
    private final Fragment fragment;
    private final String[] names;
    private final int[] icons;

    public ApplyAdapter(Fragment fragment) {
        this.fragment = fragment;
        names = fragment.getResources().getStringArray(R.array.launcher_names);
        // launcher_icons is read by the index of launcher_names, so the two arrays must stay in
        // step entry for entry; an entry that is not a resource reads as 0. recycle releases the
        // TypedArray once the ids are copied.
        TypedArray iconArray = fragment.getResources().obtainTypedArray(R.array.launcher_icons);
        icons = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            icons[i] = iconArray.getResourceId(i, 0);
        }
        iconArray.recycle();
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the header and 1 a launcher card, matching the layouts chosen in
        // onCreateViewHolder.
        return isFullSpan(position) ? 0 : 1;
    }

    @Override
    public LauncherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 0 ? R.layout.apply_header : R.layout.apply_item;
        return new LauncherViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(LauncherViewHolder holder, int position) {
        // The header card has no data to bind.
        if (position > 0) {
            holder.name.setText(names[position - 1]);
            holder.icon.setImageResource(icons[position - 1]);
        }
    }

    @Override
    public int getItemCount() {
        return names.length + 1;
    }

    /**
     * Only the header spans every column here, while isFullSpanInPortrait is the reverse: every
     * launcher card but not the header.
     */
    public boolean isFullSpan(int position) {
        return position == 0;
    }

    public boolean isFullSpanInPortrait(int position) {
        return position > 0;
    }

    class LauncherViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView name;
        final ImageView icon;

        LauncherViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.launcher_name);
            icon = (ImageView) view.findViewById(R.id.launcher_icon);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no
            // position, and 0 for the header. Both cases are skipped, which keeps names[position -
            // 1] in range.
            if (getAdapterPosition() > 0) {
                new LauncherApplier(fragment.getActivity()).applyIconPack(names[getAdapterPosition() - 1]);
            }
        }
    }
}
