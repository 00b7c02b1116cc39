/*
 * Context-available listener that runs injection for the activity it holds. kind picks the cast: 0
 * for HelpActivityBase, any other value for HiltOnBoardingActivity.
 */
package app.help;

import app.hilt.base.ModalActivity;
import app.onboarding.HiltOnBoardingActivity;

public final class HelpActionCallback implements androidx.activity.contextaware.OnContextAvailableListener {
  public final int kind;

  public final ModalActivity owner;

  public HelpActionCallback(ModalActivity copy, int kind) {
    this.kind = kind;
    this.owner = copy;
  }

  @Override
  public final void onContextAvailable(android.content.Context context) {
    // A kind that does not match the owner's real type ends in ClassCastException.
    switch (kind) {
      case 0:
        ((HelpActivityBase)this.owner).inject();
        break;
      default:
        ((HiltOnBoardingActivity)this.owner).inject();
        break;
    }
  }
}
