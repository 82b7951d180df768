/*
 * Dialog button handler for the settings screen: it clears the fragment's stored data through its
 * dataManager, shows a short confirmation toast and then closes the dialog.
 */
package com.welmelio.dashboard.material.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.torritec.flatty.iconpack.R;

class ClearDataClickListener implements DialogInterface.OnClickListener {

    final FragmentSettings fragment;

    ClearDataClickListener(FragmentSettings fragment) {
        this.fragment = fragment;
    }

    /**
     * The which argument is ignored, so every button this listener is attached to clears the data.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        //	Delete preferences
        fragment.dataManager.clearData();
        //	Tell user
        Toast.makeText(fragment.getActivity(), fragment.getActivity().getResources().getString(R.string.sett_data_cleared), Toast.LENGTH_SHORT).show();
        //	Close dialog
        dialog.dismiss();
    }
}
