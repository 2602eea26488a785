/*
 * Builds a confirmation dialog about writing to support but does not show it, so the caller must
 * call show() on the result. Cancel has a null listener, so it only dismisses the dialog.
 */
package com.quavonex.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import com.quavonex.thermometer.R;

/**
 * Asks whether to write to support; OK opens an e-mail to the address with the subject filled in.
 */
public class SupportDialog {

    public static AlertDialog create(final Context context, final String address, final String subject) {
        return new AlertDialog.Builder(context)
                .setTitle(subject)
                .setMessage(context.getString(R.string.support_message, address))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> context.startActivity(
                        new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address))
                                .putExtra(Intent.EXTRA_SUBJECT, subject)))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
