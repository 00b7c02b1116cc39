package app.help;

import app.hilt.base.ModalActivity;
import app.onboarding.HiltOnBoardingActivity;

public final class HelpActionCallback implements d.b_2 {
  public final int kind;

  public final ModalActivity owner;

  public HelpActionCallback(ModalActivity copy, int kind) {
    this.kind = kind;
    this.owner = copy;
  }

  @Override
  public final void a(b.k_2 context) {
    // Kind 0 requires a HelpActivityBase owner and any other kind a HiltOnBoardingActivity. A
    // mismatch fails the cast.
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
