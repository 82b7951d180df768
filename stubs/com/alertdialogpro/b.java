// Stand-in for the obfuscated dialog builder library: hands on to appcompat's AlertDialog.Builder.
package com.alertdialogpro;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class b {
    private final AlertDialog.Builder builder;

    public b(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    /** Title. */
    public b a(CharSequence title) {
        builder.setTitle(title);
        return this;
    }

    /** Message. */
    public b b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    /** Positive button. */
    public b a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    /** Negative button. */
    public b b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Whether Back and a touch outside cancel the dialog. */
    public b a(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /** Builds and shows the dialog. */
    public AlertDialog b() {
        return builder.show();
    }
}
