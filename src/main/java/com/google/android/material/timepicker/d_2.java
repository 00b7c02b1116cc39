/*
 * Accessibility delegate for a ClockFaceView item: node info is filled from the index stored in
 * the host's tag, and the click action is turned into a tap on d.F.
 */
package com.google.android.material.timepicker;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import fr.syvator.app.R;

import t4.c0_2;

public final class d_2 extends s4.a_2 {
  public final ClockFaceView d;

  public d_2(ClockFaceView clock_face) {
    d = clock_face;
  }

  @Override
  public final void d(View host, c0_2 info) {
    a_5.onInitializeAccessibilityNodeInfo(host, info.a);
    final int tag = (Integer) host.getTag(R.id.material_value_index);
    // Index 0 sets no p() value; otherwise the entry before it is used, so tag 3 reads d.J.get(2).
    if (tag > 0) {
      info.p(d.J.get(tag - 1));
    }

    info.k(c0_2.f_2.a(host.isSelected(), 0, 1, tag, 1));
    info.a.setClickable(true);
    info.b(c0_2.a_2.g);
  }

  // A click is turned into a touch down and up at the center of the host's bounds.
  @Override
  public final boolean g(View host, int action_code, Bundle args) {
    if (action_code == 16) {
      long time = SystemClock.uptimeMillis();
      // The hit rect is written into the shared d.G rectangle, whose center becomes the tap point.
      host.getHitRect(d.G);

      float x = d.G.centerX();
      float y = d.G.centerY();
      d.F.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
      d.F.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));

      return true;
    }

    return super.g(host, action_code, args);
  }
}
