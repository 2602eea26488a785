/*
 * A dialog fragment whose OK button sends the user to the maker's app listing. It tries a market:
 * search link first, for a store app, and when no activity takes that link it opens the same
 * listing's web page.
 */
package com.quavonex.xpromo;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.quavonex.thermometer.R;

/**
 * Offers the maker's other apps; OK opens their list in the store (market: link, else the web page).
 */
public class XpromoDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.xpromo_title)
                .setMessage(R.string.xpromo_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> openStore())
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /**
     * startActivity throws ActivityNotFoundException when no activity resolves the market: intent.
     * The catch then starts a VIEW intent on the https page, which a browser can open, so the
     * order of the two attempts matters.
     */
    private void openStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Quavonex")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=Quavonex")));
        }
    }
}
