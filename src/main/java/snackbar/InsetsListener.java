/*
 * Window-insets listener that copies three values from the incoming insets into the bar's m, n and
 * o fields, then calls f on the bar.
 */
package snackbar;

import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import viewhooks.k1_2;
import viewhooks.w_2;

public final class InsetsListener implements w_2 {

    public final BaseTransientBottomBar bar;

    public InsetsListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final k1_2 d(View view, k1_2 windowInsetsCompat) {
        BaseTransientBottomBar bar = this.bar;
        bar.m = windowInsetsCompat.a();
        bar.n = windowInsetsCompat.b();
        bar.o = windowInsetsCompat.c();
        bar.f();
        // The same insets object is returned, unchanged.
        return windowInsetsCompat;
    }
}
