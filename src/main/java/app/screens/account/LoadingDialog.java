/*
 * Progress dialog that reads its listener field at each dismissal, so the field may be set later
 * or left null. showFor shows the dialog only while the activity isn't finishing and the dialog
 * isn't already showing.
 */
package app.screens.account;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

@SuppressWarnings("deprecation")
public class LoadingDialog extends ProgressDialog {
    public Runnable listener;

    public LoadingDialog(Context context) {
        super(context);
        setOnDismissListener(dialog -> {
            if (listener != null) listener.run();
        });
    }

    public void showFor(Activity activity) {
        if (!activity.isFinishing() && !isShowing()) show();
    }
}
