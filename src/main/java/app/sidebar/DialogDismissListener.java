/*
 * Dialog click listener that runs the stored callback on every click, whatever dialog or button
 * index it receives.
 */
package app.sidebar;

import android.content.DialogInterface;

import app.support.ActionLambda;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
  public final ActionLambda callback;

  public DialogDismissListener(ActionLambda callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    this.callback.invoke();
  }
}
