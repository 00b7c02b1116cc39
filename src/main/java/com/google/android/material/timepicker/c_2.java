/*
 * Pre-draw listener that waits until the ClockFaceView is shown, then detaches itself and
 * recomputes D.
 */
package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

public final class c_2 implements ViewTreeObserver.OnPreDrawListener {
  public final ClockFaceView m;

  public c_2(ClockFaceView clock_face) {
    m = clock_face;
  }

  @Override
  public final boolean onPreDraw() {
    if (!m.isShown()) {
      return true;
    }

    m.getViewTreeObserver().removeOnPreDrawListener(this);
    // For example, height 400, m.F.w 30 and N 20 give 200 - 30 - 20 = 150; only a changed value is
    // stored and redrawn.
    int top = m.getHeight() / 2 -
        m.F.w -
        m.N;
    if (top != m.D) {
      m.D = top;
      m.g();
      m.F.F = m.D;
      m.F.invalidate();
    }

    return true;
  }
}
