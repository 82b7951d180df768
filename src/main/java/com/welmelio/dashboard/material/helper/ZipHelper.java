package com.welmelio.dashboard.material.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.torritec.flatty.iconpack.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipHelper {
    Context context;

    public ZipHelper(Context context) {
        this.context = context;
    }

    public void startZip() {
        new ZipTask(this).execute();
    }

    /**
     * Each entry is named by the text after the last '/' of its path, so
     * "/a/b/log.txt" becomes "log.txt" and a path without '/' is kept whole. Two paths with the
     * same file name raise a duplicate-entry ZipException. Any exception is logged and skips the
     * remaining files; the zip is still finished with the entries written so far.
     */
    public void zipFiles(List<String> paths, String zipFileName) {
        BufferedInputStream origin = null;
        ZipOutputStream out = null;
        try {
            // Copy chunk size in bytes.
            int BUFFER = 2048;
            FileOutputStream dest = new FileOutputStream(zipFileName);
            out = new ZipOutputStream(new BufferedOutputStream(dest));
            byte data[] = new byte[BUFFER];

            for (int i = 0; i < paths.size(); i++) {
                FileInputStream fi = new FileInputStream(paths.get(i));

                origin = new BufferedInputStream(fi, BUFFER);

                ZipEntry entry = new ZipEntry(paths.get(i).substring(paths.get(i).lastIndexOf("/") + 1));

                out.putNextEntry(entry);

                int count;

                while ((count = origin.read(data, 0, BUFFER)) != -1) {
                    out.write(data, 0, count);
                }

                origin.close();
            }

            out.close();
        } catch (Exception e) {
            Log.d("ReportBugs", Log.getStackTraceString(e));
        } finally {
            try {
                if (origin != null) origin.close();
                if (out != null) out.close();
            } catch (Exception e) {
                Log.d("ReportBugs", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Offers the zip with an ACTION_SEND chooser addressed to the pack's contact address.
     */
    public void sendZip(File zip, String subject, String text, int chooserTitle) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/zip");
        send.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.email_id)});
        send.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + subject);
        send.putExtra(Intent.EXTRA_TEXT, text);
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(zip));
        context.startActivity(Intent.createChooser(send, context.getString(chooserTitle)));
    }
}
