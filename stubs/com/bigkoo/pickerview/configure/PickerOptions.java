// Stand-in for Android-PickerView's PickerOptions (com.contrarywind:Android-PickerView, not served here): what both pickers' dialogs use.
package com.bigkoo.pickerview.configure;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;

public class PickerOptions {
    public final Context context;
    public String textContentConfirm = "Confirm";
    public String textContentCancel = "Cancel";
    public int textColorConfirm = Color.BLUE;
    public int textColorCancel = Color.BLUE;
    public boolean cancelable = true;

    public PickerOptions(Context context) {
        this.context = context;
    }

    /** Shows the dialog with the confirm and cancel texts and colours. */
    public void show(AlertDialog.Builder builder, Runnable onConfirm) {
        AlertDialog dialog = builder.setPositiveButton(textContentConfirm, (d, which) -> onConfirm.run())
                .setNegativeButton(textContentCancel, null).create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(textColorConfirm);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(textColorCancel);
    }
}
