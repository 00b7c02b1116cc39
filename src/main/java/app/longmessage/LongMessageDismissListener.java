/*
 * Runs LongMessageBaseActivity.inject() when the activity's context becomes available. The
 * activity registers this listener in its own constructor, and inject() itself skips any second
 * run.
 */
package app.longmessage;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class LongMessageDismissListener implements OnContextAvailableListener {
  public final LongMessageBaseActivity activity;

  public LongMessageDismissListener(LongMessageBaseActivity longMessageBaseActivity) {
    activity = longMessageBaseActivity;
  }

  @Override
  public final void onContextAvailable(android.content.Context k) {
    activity.inject();
  }
}
