package com.welmelio.dashboard.material.fragment.icons;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welmelio.dashboard.material.adapters.IconAdapter;
import com.welmelio.dashboard.material.items.IconItem;

import java.util.Collections;

/**
 * This is a raw AsyncTask, so the casts are needed. The params are the empty Void[] from
 * loadIcons, and the result is a Boolean.
 */
@SuppressWarnings("unchecked")
class IconLoadTaskD extends AsyncTask{
    private final GamesFragment f ;
    IconLoadTaskD(GamesFragment k) {
        this.f = k ;
    }
    @Override
    protected Object doInBackground(Object[] params) {
        // This holds only while execute receives a Void[]. Any other array type throws here,
        // outside the try.
        return loadIcons((Void[]) params);
    }
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // This is skipped once cancel() is called, so a cancelled load never sets an adapter.
        showResult((java.lang.Boolean) result);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        f.progressBar.setVisibility(ProgressBar.VISIBLE);
    }
    protected Boolean loadIcons(Void... params) {
        try {

            for (int i = 0; i < f.iconSrc.drawableIds.length; i++) {
                // The initial name is the resource entry name, for example "foo" for
                // R.drawable.foo.
                IconItem thisIcon = new IconItem(f.getActivity().getResources().getResourceEntryName(f.iconSrc.drawableIds[i]), f.iconSrc.drawableIds[i]);
                f.icons.add(thisIcon);
            }
            // Sorting happens before formatName rewrites the names.
            Collections.sort(f.icons, f.iconItem.comparator);
            for (int i = 0; i < f.icons.size(); i++) {
                ((IconItem) f.icons.get(i)).setName(f.mapper.formatName(((IconItem) f.icons.get(i)).getName()));
            }
            return true;
        } catch (Exception e) {
            // Any exception, such as a null activity after detach, gives false, and icons may keep
            // the items already added.
            Log.d("FragmentIcons", Log.getStackTraceString(e));
            return false;
        }
    }
    protected void showResult(java.lang.Boolean result) {
        // The try blocks are separate, so a failure hiding the bar does not stop the adapter or
        // toast step.
        try {
            f.progressBar.setVisibility(ProgressBar.GONE);
        } catch (Exception e) {
            Log.d("FragmentIcons", Log.getStackTraceString(e));
        }
        try {
            if (result) {
                GamesFragment.adapter = new IconAdapter(f.getActivity(), f.icons);
                f.recyclerView.setAdapter(GamesFragment.adapter);
            } else {
                Toast.makeText(f.getActivity(), "There's a Problem When Loading Icon List", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.d("FragmentIcons", Log.getStackTraceString(e));
        }
    }
}
