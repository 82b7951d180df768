/*
 * Builds an icon request from installed apps. onActivityCreated creates the items list and a
 * DashboardData, then starts a RequestLoadTask given this fragment. The fields progress,
 * requestlist, items, requestAdapter and dashboardData are the state that the task and sendRequest
 * share, and toBitmap and getActivityIcon turn an activity's icon into a Bitmap. The send menu
 * entry calls sendRequest. It writes one PNG per selected item plus an appfilter.xml to the cache,
 * zips them, marks each item's activity as requested in DashboardData and hands the zip to
 * ZipHelper.sendZip.
 */
package com.welmelio.dashboard.material.fragment;

import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welmelio.dashboard.material.adapters.RequestAdapter;
import com.welmelio.dashboard.material.data.DashboardData;
import com.welmelio.dashboard.material.helper.ZipHelper;
import com.welmelio.dashboard.material.items.RequestItem;
import com.torritec.flatty.iconpack.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists the installed apps that the pack has no icon for, and sends the selected ones as a request.
 */
public class FragmentRequest extends Fragment {
    ProgressBar progress;
    RecyclerView requestlist;
    /**
     * A raw list; sendRequest casts each element to RequestItem.
     */
    List items;
    RequestAdapter requestAdapter;
    DashboardData dashboardData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for the send menu to be created and for its clicks to reach
        // onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request, container, false);
        progress = (ProgressBar) view.findViewById(R.id.request_progress);
        requestlist = (RecyclerView) view.findViewById(R.id.request_list);
        requestlist.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A new empty list and data store are set up before the load task starts, on each activity
        // creation.
        items = new ArrayList();
        dashboardData = new DashboardData(getActivity());
        new RequestLoadTask(this).execute();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_request, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_send) {
            sendRequest();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable already wraps a bitmap, which is returned as is.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Other drawables are drawn into a new ARGB_8888 bitmap of their intrinsic size. Intrinsic
        // size is -1 when a drawable has none, so each side is raised to at least 1. Example: a
        // plain colour drawable gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw paints into the drawable's current bounds, so they are set to the whole canvas
        // first, which scales the drawable to fill it.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    Drawable getActivityIcon(ResolveInfo info) {
        return info.loadIcon(getActivity().getPackageManager());
    }

    /**
     * Zips each selected app's icon and an appfilter fragment for them, offers the zip to send, and
     * records the apps as requested.
     */
    void sendRequest() {
        List<RequestItem> selected = new ArrayList<>();
        for (Object item : items) {
            if (((RequestItem) item).isSelected()) {
                selected.add((RequestItem) item);
            }
        }
        // With nothing selected, only a toast is shown and no files are written.
        if (selected.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.request_none_selected), Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Files from an earlier request with the same names in this directory are overwritten.
            File dir = new File(getActivity().getCacheDir(), "request");
            dir.mkdirs();
            List<String> paths = new ArrayList<>();
            StringBuilder appfilter = new StringBuilder("<resources>\n");
            StringBuilder text = new StringBuilder();
            for (RequestItem item : selected) {
                // The app name becomes a resource-style name: lower case, with each run of
                // characters other than a-z and 0-9 replaced by one underscore. Example: "Google
                // Maps!" gives "google_maps_".
                String name = item.getName().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
                String drawable = name;
                // A name already used in this request gets a numeric suffix starting at 2, so two
                // apps named "Mail" give mail.png and mail_2.png.
                for (int n = 2; paths.contains(new File(dir, drawable + ".png").getPath()); n++) {
                    drawable = name + "_" + n;
                }
                File icon = new File(dir, drawable + ".png");
                FileOutputStream out = new FileOutputStream(icon);
                // PNG is lossless, so the quality value 100 has no effect on the output.
                item.getIcon().compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                paths.add(icon.getPath());
                // Each entry maps the item's activity string to the drawable name chosen above, so
                // it matches the PNG of the same name in the zip.
                appfilter.append("<item component=\"ComponentInfo{").append(item.getActivity())
                        .append("}\" drawable=\"").append(drawable).append("\"/>\n");
                // The message body lists name, activity and store link for each app, with a blank
                // line between apps.
                text.append(item.getName()).append('\n').append(item.getActivity()).append('\n')
                        .append(item.getPlaystoreLink()).append("\n\n");
            }
            // appfilter.xml is written after all icons and is the last path added to the zip list.
            File xml = new File(dir, "appfilter.xml");
            FileWriter writer = new FileWriter(xml);
            writer.write(appfilter.append("</resources>\n").toString());
            writer.close();
            paths.add(xml.getPath());
            // The zip goes to the external cache directory, while the files it packs stay in the
            // internal cache.
            File zip = new File(getActivity().getExternalCacheDir(), "icon_request.zip");
            ZipHelper zipHelper = new ZipHelper(getActivity());
            zipHelper.zipFiles(paths, zip.getPath());
            // Items are recorded as requested only after the zip is written and before sendZip is
            // called; if any earlier step throws, nothing is recorded.
            for (RequestItem item : selected) {
                dashboardData.addRequested(item.getActivity());
            }
            zipHelper.sendZip(zip, "icon request", text.toString(), R.string.send_request);
        } catch (Exception e) {
            Log.d("FragmentRequest", Log.getStackTraceString(e));
        }
    }
}
