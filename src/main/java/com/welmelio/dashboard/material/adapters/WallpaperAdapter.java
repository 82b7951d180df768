/*
 * Binds a Wallpaper's list of entries into a grid, loading each thumbnail through the shared
 * ImageLoader and offering a popup menu to download, open or delete the local copy.
 * WallpaperViewHolder records the tapped row in selectedPosition before calling showOptionsMenu,
 * and onMenuItemClick later reads that same field, so the menu acts on the last row whose options
 * button was pressed. Local copies live in the PreferencesHelper walls directory as the entry name
 * plus ".jpg", the same naming the view holder uses to decide whether a file exists.
 */
package com.welmelio.dashboard.material.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.welmelio.dashboard.material.helper.PreferencesHelper;
import com.welmelio.dashboard.material.helper.WallpaperDownloader;
import com.welmelio.dashboard.material.items.Wallpaper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.torritec.flatty.iconpack.R;

import java.io.File;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperViewHolder>
        implements PopupMenu.OnMenuItemClickListener {
    private DisplayImageOptions displayOptions;
    Wallpaper wallpaper;
    Context context;
    PreferencesHelper storage;
    WallpaperDownloader downloader;
    /**
     * Index into wallpaper.wallpapers, set by WallpaperViewHolder just before the options menu
     * opens.
     */
    int selectedPosition;
    private ImageLoader imageLoader;

    public WallpaperAdapter(Context context, Wallpaper wallpaper) {
        this.context = context;
        this.wallpaper = wallpaper;
        this.storage = new PreferencesHelper(context);
        this.downloader = new WallpaperDownloader(context);
        imageLoader = ImageLoader.getInstance();

        // Thumbnails are cached on disk but not in memory, decoded as RGB_565 and run through
        // ThumbnailScaler after decoding. The loading and failure placeholders fill the gap, and
        // also stand in when thumbUrl is missing or empty.
        displayOptions = new DisplayImageOptions.Builder()
                .delayBeforeLoading(10)
                .showImageForEmptyUri(R.drawable.ic_wallpaper_failed)
                .showImageOnFail(R.drawable.ic_wallpaper_failed)
                .showImageOnLoading(R.drawable.ic_wallpaper_default)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true)
                .cacheInMemory(false)
                .postProcessor(new ThumbnailScaler(this, context))
                .build();
    }

    @Override
    public WallpaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.wallpaper_item_grid, parent, false);
        return new WallpaperViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(final WallpaperViewHolder holder, final int position) {
        holder.nameView.setText(wallpaper.wallpapers.get(position).name);
        holder.authorView.setText(wallpaper.wallpapers.get(position).author);
        // A fresh FadeInListener per call ties the fade animation to this holder's thumbnail.
        imageLoader.displayImage(wallpaper.wallpapers.get(position).thumbUrl, holder.thumbView, displayOptions,
                new FadeInListener(this, holder));
    }

    @Override
    public int getItemCount() {
        // Equivalent to returning the list size; an empty list yields 0.
        if (wallpaper.wallpapers.size() > 0) {
            return wallpaper.wallpapers.size();
        }
        return 0;
    }

    @Override
    public void onViewRecycled(WallpaperViewHolder holder) {
        super.onViewRecycled(holder);
    }

    void showOptionsMenu(View view, boolean hasFile) {
        PopupMenu options = new PopupMenu(context, view);
        options.getMenuInflater().inflate(R.menu.menu_grid_options, options.getMenu());
        MenuItem download = options.getMenu().findItem(R.id.menu_download);
        MenuItem open = options.getMenu().findItem(R.id.menu_open);
        MenuItem delete = options.getMenu().findItem(R.id.menu_delete);
        // With a local file present, only open and delete are shown; without one, only download.
        download.setVisible(!hasFile);
        open.setVisible(hasFile);
        delete.setVisible(hasFile);
        options.setOnMenuItemClickListener(this);
        options.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_download: {
                // Without a network the download is skipped and a toast is shown; the item counts
                // as handled either way.
                if (storage.isNetworkAvailable()) {
                    downloader.downloadWallpaper(wallpaper.wallpapers.get(selectedPosition).url,
                            wallpaper.wallpapers.get(selectedPosition).name);
                } else {
                    Toast.makeText(context, "Make Sure You are Connected to Internet",
                            Toast.LENGTH_SHORT).show();
                }
                return true;
            }
            case R.id.menu_open: {
                try {
                    Intent open = new Intent();
                    open.setAction(Intent.ACTION_VIEW);
                    open.setDataAndType(Uri.fromFile(new File(storage.getWallsDirectory(),
                            wallpaper.wallpapers.get(selectedPosition).name + ".jpg")), "image/*");
                    context.startActivity(open);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(context, context.getResources().getString(R.string.no_image_app),
                            Toast.LENGTH_LONG).show();
                }
                return true;
            }
            case R.id.menu_delete: {
                // Targets the same walls-directory file name that download and open use; the toast
                // text is built from the entry name.
                File delete = new File(storage.getWallsDirectory(),
                        wallpaper.wallpapers.get(selectedPosition).name + ".jpg");
                delete.delete();
                Toast.makeText(context, wallpaper.wallpapers.get(selectedPosition).name + ".jpg Deleted",
                        Toast.LENGTH_SHORT).show();
                return true;
            }
            // Returning false leaves unknown menu items to other handlers.
            default:
                return false;
        }
    }
}
