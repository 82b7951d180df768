/*
 * Inflates the about layout and fills its version field with the installed package's versionName,
 * formatted through the about_version string.
 */
package com.welmelio.dashboard.material.fragment;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torritec.flatty.iconpack.R;

/**
 * The app's name, version and a short text.
 */
public class FragmentAbout extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        try {
            // The lookup is for the app's own package. If it throws NameNotFoundException, the
            // version field keeps whatever the layout defines, and the stack trace goes to the
            // debug log.
            String version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            ((TextView) view.findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("FragmentAbout", Log.getStackTraceString(e));
        }
        return view;
    }
}
