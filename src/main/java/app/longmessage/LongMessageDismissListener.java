package app.longmessage;

import d.b_2;

/**
 * Listener that triggers the activity's one-time injection when it is called back.
 */
public final class LongMessageDismissListener implements b_2 {
  public final LongMessageBaseActivity activity;

  public LongMessageDismissListener(LongMessageBaseActivity longMessageBaseActivity) {
    activity = longMessageBaseActivity;
  }

  @Override
  public final void a(b.k_2 k) {
    activity.inject();
  }
}
