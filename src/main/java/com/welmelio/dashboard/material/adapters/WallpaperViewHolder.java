/*
 * Holds one wallpaper grid cell and routes taps on its apply text and options button to the
 * adapter's helpers. Apply prefers the local copy in the walls directory. Otherwise it downloads
 * and applies when a network is available, and shows a toast when there is none. Options stores
 * the row position on the adapter before opening the menu.
 */
package com.welmelio.dashboard.material.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torritec.flatty.iconpack.R;

public class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    TextView nameView;
    TextView authorView;
    ImageView thumbView;
    TextView applyView;
    ImageButton optionsView;
    final WallpaperAdapter adapter;

    public WallpaperViewHolder(WallpaperAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.wall_name);
        authorView = (TextView) view.findViewById(R.id.wall_author);
        thumbView = (ImageView) view.findViewById(R.id.wall_thumb);
        applyView = (TextView) view.findViewById(R.id.wall_apply);
        optionsView = (ImageButton) view.findViewById(R.id.wall_options);
        optionsView.setOnClickListener(this);
        applyView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wall_apply:
                // The local file name is the entry name plus ".jpg", matching what
                // WallpaperAdapter opens and deletes; the apply path joins the walls directory and
                // that name with "/".
                if (adapter.storage.hasWallpaperFile(adapter.wallpaper.wallpapers.get(getAdapterPosition()).name + ".jpg")) {
                    adapter.downloader.applyWallpaper(adapter.storage.getWallsDirectory() + "/" + adapter.wallpaper
                            .wallpapers.get(getAdapterPosition()).name + ".jpg");
                    return;
                } else if(adapter.storage.isNetworkAvailable()) {
                    adapter.downloader.downloadAndApply(adapter.wallpaper.wallpapers.get(getAdapterPosition()).url,
                            adapter.wallpaper.wallpapers.get(getAdapterPosition()).name);
                } else {
                    Toast.makeText(adapter.context, "Make Sure You are Connected to Internet",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.wall_options:
                // Must be set before showOptionsMenu, because the menu's click handler reads
                // selectedPosition later instead of receiving the position.
                adapter.selectedPosition = getAdapterPosition();
                adapter.showOptionsMenu(optionsView, adapter.storage.hasWallpaperFile(adapter.wallpaper
                        .wallpapers.get(adapter.selectedPosition).name + ".jpg"));
                break;
        }
    }
}
