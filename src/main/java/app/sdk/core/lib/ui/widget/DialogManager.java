/*
 * A single shared instance that returns a new AlertDialog.Builder for the given context on each
 * call.
 */
package app.sdk.core.lib.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

public class DialogManager {
    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public AlertDialog.Builder createDialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }
}
