/*
 * Shows a checkbox that reflects the launcher icon setting and a clear data control, both handled
 * by onClick. The checkbox is checked when PreferencesHelper reports that the icon is not shown.
 * Each click opens an AlertDialog whose positive button does the work through a listener given
 * this fragment. That listener is HideShowClickListener for the checkbox and
 * ClearDataClickListener for clear data.
 */
package com.welmelio.dashboard.material.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.welmelio.dashboard.material.helper.PreferencesHelper;
import com.torritec.flatty.iconpack.R;

/**
 * Hides or shows the launcher icon, and clears the stored data; each after a confirmation.
 */
public class FragmentSettings extends Fragment implements View.OnClickListener {
    CheckBox hideshow;
    PreferencesHelper preferences;
    /**
     * The same PreferencesHelper instance as preferences, assigned in onCreateView.
     */
    PreferencesHelper dataManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        preferences = new PreferencesHelper(getActivity());
        dataManager = preferences;
        hideshow = (CheckBox) view.findViewById(R.id.settings_hideshow);
        // Checked means hidden, the inverse of isShowIcon.
        hideshow.setChecked(!preferences.isShowIcon());
        hideshow.setOnClickListener(this);
        view.findViewById(R.id.settings_cleardata).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Any view other than the checkbox is treated as the clear data control, since only these
        // two views have this fragment as their click listener.
        if (v.getId() == R.id.settings_hideshow) {
            // A CheckBox has already toggled when its click listener runs. The dialog cannot be
            // dismissed by back or by an outside tap, so one of its two buttons must answer, and
            // cancel goes to HideShowToggleListener.
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.sett_hideshow))
                    .setMessage(getString(R.string.sett_hideshow_confirm))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.ok), new HideShowClickListener(this))
                    .setNegativeButton(getString(R.string.cancel), new HideShowToggleListener(this))
                    .show();
        } else {
            // Cancel here only dismisses with no listener, and unlike the hide/show dialog this
            // one can be cancelled.
            new AlertDialog.Builder(getActivity())
                    .setTitle(getString(R.string.sett_cleardata))
                    .setMessage(getString(R.string.sett_cleardata_confirm))
                    .setPositiveButton(getString(R.string.ok), new ClearDataClickListener(this))
                    .setNegativeButton(getString(R.string.cancel), null)
                    .show();
        }
    }
}
