/*
 * Animator update listener that passes each animated value, cast to Float, to ClockHandView.d with
 * true.
 */
package com.google.android.material.timepicker;

import android.animation.ValueAnimator;

public final class e_2 implements ValueAnimator.AnimatorUpdateListener {
  public final ClockHandView a;

  public e_2(ClockHandView clock_hand) {
    a = clock_hand;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    int i = ClockHandView.H;
    a.d((Float) animation.getAnimatedValue(), true);
  }
}
