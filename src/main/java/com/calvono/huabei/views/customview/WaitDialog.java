package com.calvono.huabei.views.customview;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The waiting dialog DialogControl shows during long operations.
 */
public class WaitDialog extends ProgressDialog {
    public WaitDialog(Context context) {
        super(context);
        setCancelable(false);
    }
}
