/*
 * Runs the stored action on any dialog click. Both the DialogInterface and the button index are
 * ignored, so every button attached to this listener triggers the same action.
 */
package app.navigation;

import android.content.DialogInterface;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final kotlin.jvm.functions.Function0 action;

    public DialogClickListener(kotlin.jvm.functions.Function0 function0) {
        this.action = function0;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.action.invoke();
    }
}
