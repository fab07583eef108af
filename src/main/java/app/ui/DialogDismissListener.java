/*
 * Click listener that sets the shared AdConfig.dialogDismissed flag and then closes the given
 * dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import config.AdConfig;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AdConfig.dialogDismissed = true;
        dialog.dismiss();
    }
}
