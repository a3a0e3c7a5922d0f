package com.dorletor.common.widget.a;

import android.support.v4.app.DialogFragment;

/** Base of the old dialog fragments. */
public class BaseDialogFragment extends DialogFragment {
}
