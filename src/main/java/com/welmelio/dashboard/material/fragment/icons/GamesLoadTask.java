/*
 * Loads GamesFragment's icons. On the main thread, onPreExecute shows the progress bar. On a
 * worker thread, every drawable id in the fragment's GamesIconSet becomes an IconItem named after
 * its resource entry name; the items are sorted and each name is rewritten by the formatter. Back
 * on the main thread, showResult hides the bar and either installs a new IconAdapter or shows a
 * toast. All state is read from and written to the fragment's fields.
 */
package com.welmelio.dashboard.material.fragment.icons;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welmelio.dashboard.material.adapters.IconAdapter;
import com.welmelio.dashboard.material.items.IconItem;

import java.util.Collections;

@SuppressWarnings("unchecked")
class GamesLoadTask extends AsyncTask{
    private final GamesFragment fragment;
    GamesLoadTask(GamesFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    protected Object doInBackground(Object[] params) {
        // Works because the fragment executes with a Void[]; any other array type would throw
        // ClassCastException here.
        return loadIcons((Void[]) params);
    }
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // loadIcons returns only true or false, so unboxing in showResult never meets null.
        showResult((Boolean) result);
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This visibility is what GamesFragment.onDetach checks before cancelling.
        fragment.progressBar.setVisibility(ProgressBar.VISIBLE);
    }
    protected Boolean loadIcons(Void... params) {
        try {

            for (int i = 0; i < fragment.iconSrc.drawableIds.length; i++) {
                // getResourceEntryName returns the bare resource name, such as "foo" for
                // R.drawable.foo. A bad id, or a null activity after detach, throws and makes the
                // load return false.
                IconItem thisIcon = new IconItem(fragment.getActivity().getResources().getResourceEntryName(fragment.iconSrc.drawableIds[i]), fragment.iconSrc.drawableIds[i]);
                fragment.icons.add(thisIcon);
            }
            // The sort sees the raw entry names, because formatting happens after it.
            Collections.sort(fragment.icons, fragment.iconItem.comparator);
            for (int i = 0; i < fragment.icons.size(); i++) {
                ((IconItem) fragment.icons.get(i)).setName(fragment.mapper.formatName(((IconItem) fragment.icons.get(i)).getName()));
            }
            return true;
        } catch (Exception e) {
            Log.d("FragmentIcons", Log.getStackTraceString(e));
            return false;
        }
    }
    protected void showResult(Boolean result) {
        try {
            // Kept in its own try so a failure here doesn't stop the adapter from being set.
            fragment.progressBar.setVisibility(ProgressBar.GONE);
        } catch (Exception e) {
            Log.d("FragmentIcons", Log.getStackTraceString(e));
        }
        try {
            if (result) {
                // The adapter wraps the list filled above and is also published through the static
                // field.
                GamesFragment.adapter = new IconAdapter(fragment.getActivity(), fragment.icons);
                fragment.recyclerView.setAdapter(GamesFragment.adapter);
            } else {
                Toast.makeText(fragment.getActivity(), "There's a Problem When Loading Icon List", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            Log.d("FragmentIcons", Log.getStackTraceString(e));
        }
    }
}
