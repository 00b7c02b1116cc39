/*
 * Runnable that calls d() on m.J0 only when it is a p_2; otherwise it does nothing.
 */
package com.google.android.material.timepicker;

public final class f_2 implements Runnable {
  public final g_2 m;

  public f_2(g_2 owner_ptr) {
    m = owner_ptr;
  } 

  @Override
  public final void run() {
    if (m.J0 instanceof p_2) {
      ((p_2) m.J0).d();
    }
  }
}
