/*
 * Displays IconItem entries in a grid and filters them by name. icons keeps the full list passed
 * in, and shown is a separate copy holding the entries that matched the last filter; binding,
 * counting and taps all index shown. A tap calls pickIcon, which acts only while MainActivity's
 * static pickingIcons or pickingContent flag is set. It then returns the tapped icon to the caller
 * as an activity result and finishes the activity passed in as the context.
 */
package com.welmelio.dashboard.material.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritec.flatty.iconpack.activity.MainActivity;
import com.welmelio.dashboard.material.items.IconItem;
import com.torritec.flatty.iconpack.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Grid of IconItem. While a launcher or an app picks an icon, a tap returns that icon to it.
 */
public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
    private final Context context;
    /**
     * A raw list whose elements filter casts to IconItem, so any other element type throws
     * ClassCastException there.
     */
    private final List icons;
    private final List<IconItem> shown;

    public IconAdapter(Context context, List icons) {
        this.context = context;
        this.icons = icons;
        // A separate list, so filter can clear and refill it without touching icons.
        this.shown = new ArrayList<IconItem>(icons);
    }

    @Override
    public IconViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new IconViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.icon_item, parent, false));
    }

    @Override
    public void onBindViewHolder(IconViewHolder holder, int position) {
        holder.icon.setImageResource(shown.get(position).getResId());
        holder.name.setText(shown.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /**
     * Keeps the icons whose name contains the query, ignoring case; an empty query shows all.
     */
    public void filter(String query) {
        shown.clear();
        for (Object icon : icons) {
            IconItem item = (IconItem) icon;
            // A null query keeps every icon, and so does an empty one, since every name contains
            // the empty string. The query is lower-cased again for each icon. Example: "Cam" keeps
            // "camera" and "webcam".
            if (query == null || item.getName().toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT))) {
                shown.add(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The context given to the constructor must be an Activity, because it is cast to one to set
     * the result and finish.
     */
    void pickIcon(int position) {
        // Outside of an icon or content pick, a tap does nothing.
        if (!MainActivity.pickingIcons && !MainActivity.pickingContent) {
            return;
        }
        int resId = shown.get(position).getResId();
        // The result carries the icon twice: as a decoded Bitmap under the extra "icon", and as a
        // ShortcutIconResource naming this package and resId.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        Intent result = new Intent();
        result.putExtra("icon", bitmap);
        result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, resId));
        if (MainActivity.pickingContent) {
            result.setData(Uri.parse("android.resource://" + context.getPackageName() + "/" + resId));
        }
        ((Activity) context).setResult(Activity.RESULT_OK, result);
        ((Activity) context).finish();
    }

    class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView icon;
        final TextView name;

        IconViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon_img);
            name = (TextView) view.findViewById(R.id.icon_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            pickIcon(getAdapterPosition());
        }
    }
}
