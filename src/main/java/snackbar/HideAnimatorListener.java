/*
 * Animation listener that fades the content layout's m view, and n too when visible, from fully
 * opaque to transparent when the animation starts. Both fades last bar.b milliseconds and share
 * the content layout's interpolator o. When the animation ends it calls c on the bar with the
 * stored dismiss event.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class HideAnimatorListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;
    public final int dismissEvent;

    public HideAnimatorListener(BaseTransientBottomBar bar, int dismissEvent) {
        this.bar = bar;
        this.dismissEvent = dismissEvent;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar bar = this.bar;
        SnackbarContentLayout contentLayout = bar.j;
        // Alpha is forced to 1 first, so the fade always starts fully opaque whatever an earlier
        // animation left.
        contentLayout.m.setAlpha(1f);
        // bar.b is cast to long and used as the fade duration in milliseconds. Both fades start
        // with zero delay.
        long currentPlayTime = (long) bar.b;

        TimeInterpolator timeInterpolator = contentLayout.o;
        contentLayout.m.animate().alpha(0f).setDuration(currentPlayTime).setInterpolator(timeInterpolator).setStartDelay(0L).start();

        // n is faded only when visible, so a hidden n keeps its alpha as it was.
        if (contentLayout.n.getVisibility() == View.VISIBLE) {
            contentLayout.n.setAlpha(1f);
            contentLayout.n
                    .animate()
                    .alpha(0f)
                    .setDuration(currentPlayTime)
                    .setInterpolator(timeInterpolator)
                    .setStartDelay(0L)
                    .start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.c(this.dismissEvent);
    }
}
