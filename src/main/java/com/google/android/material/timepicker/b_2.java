package com.google.android.material.timepicker;

import android.content.Context;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class b_2 extends androidx.core.view.AccessibilityDelegateCompat {
  public final AccessibilityNodeInfoCompat.AccessibilityActionCompat d;

  public b_2(Context context, int action_res_id) {
    // 16 is the click action id.
    d = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, context.getString(action_res_id));
  } 

  @Override
  public void d(View host, AccessibilityNodeInfoCompat info) {
    a_5.onInitializeAccessibilityNodeInfo(host, info.a);
    // The custom click action is added after the base node info is filled in.
    info.b(d);
  }
}
