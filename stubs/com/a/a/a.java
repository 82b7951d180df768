// Stand-in for the obfuscated open-source licences dialog library: shows the notices that the app
// holds in assets/notices.html in a dialog.
package com.a.a;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;

import java.io.InputStream;
import java.util.Scanner;

public class a {
    public static void a(FragmentManager fragmentManager) {
        new NoticesDialog().show(fragmentManager, "licenses");
    }

    public static class NoticesDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String notices = "";
            try (InputStream in = getActivity().getAssets().open("notices.html")) {
                notices = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            } catch (Exception e) {
                Log.d("Notices", Log.getStackTraceString(e));
            }
            return new AlertDialog.Builder(getActivity())
                    .setTitle("Notices")
                    .setMessage(Html.fromHtml(notices))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }
}
