/*
 * View click listener that reports each click to the stored callback as
 * SnackbarResult.ActionPerformed, whichever view was clicked.
 */
package app.ui2;

import android.view.View;

import kotlin.jvm.functions.Function1;

import androidx.compose.material3.SnackbarResult;

public final class ActionClickListener implements View.OnClickListener {
    public final Function1 callback;

    public ActionClickListener(Function1 callback) {
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.callback.invoke(SnackbarResult.ActionPerformed);
    }
}
