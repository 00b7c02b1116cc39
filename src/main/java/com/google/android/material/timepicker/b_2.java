/*
 * Accessibility delegate that adds a click action to the host's node info; the action's label is
 * read once, at construction, from a string resource.
 */
package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;

import t4.c0_2;

public class b_2 extends s4.a_2 {
  public final c0_2.a_2 d;

  public b_2(Context context, int action_res_id) {
    // 16 is the click action id.
    d = new c0_2.a_2(16, context.getString(action_res_id));
  } 

  @Override
  public void d(View host, c0_2 info) {
    a_5.onInitializeAccessibilityNodeInfo(host, info.a);
    info.b(d);
  }
}
