/*
 * An empty subclass of the support-library DialogFragment that adds and overrides nothing.
 */
package com.soltalia.qyyz.ui.widget.dialog;

import android.support.v4.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment
{

}
