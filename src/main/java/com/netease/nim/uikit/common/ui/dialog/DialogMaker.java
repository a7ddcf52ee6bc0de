/*
 * Keeps a single progress dialog in a static field: showing a new one first dismisses any earlier
 * one, and dismissProgressDialog closes and forgets it.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows one progress dialog at a time.
 */
public class DialogMaker {

    private static ProgressDialog progressDialog;

    /**
     * Replaces the dialog shown before, if any.
     */
    public static ProgressDialog showProgressDialog(Context context, String message, boolean cancelable) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
        return progressDialog;
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so a second dismiss call does nothing.
            progressDialog = null;
        }
    }
}
