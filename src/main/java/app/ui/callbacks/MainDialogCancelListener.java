/*
 * A single shared, stateless dialog listener for the main screen; any button it is set on cancels
 * its dialog.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class MainDialogCancelListener implements DialogInterface.OnClickListener {
    public static final MainDialogCancelListener instance = new MainDialogCancelListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
