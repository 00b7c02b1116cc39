/*
 * Animation listener that, when the animation ends, calls c on the bar with the dismiss event
 * given at construction.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class BottomBarDismissListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    /**
     * Passed through unchanged to the bar when the animation finishes.
     */
    public final int dismissEvent;

    public BottomBarDismissListener(BaseTransientBottomBar bar, int dismissEvent) {
        this.dismissEvent = dismissEvent;
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.c(this.dismissEvent);
    }
}
