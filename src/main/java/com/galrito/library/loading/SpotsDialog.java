/*
 * Shows the spots_dialog layout in a title-less dialog with a see-through window background, and
 * writes the message into spots_message.
 */
package com.galrito.library.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.galrito.base.R;

/**
 * Modal loading dialog: a spinner with a message.
 */
public class SpotsDialog extends Dialog {

    public SpotsDialog(Context context, String message) {
        super(context);
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.spots_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.spots_message)).setText(message);
        // Touches outside do not close it; the back key still can, since the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
    }
}
