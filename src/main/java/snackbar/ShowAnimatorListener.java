/*
 * Animation listener that fades the content layout's m view in, and n when visible, when the
 * animation starts, then calls d on the bar when it ends. Each fade lasts bar.a milliseconds and
 * is delayed so that it finishes at bar.c milliseconds.
 */
package snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.view.View;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.SnackbarContentLayout;

public final class ShowAnimatorListener extends AnimatorListenerAdapter {

    public final BaseTransientBottomBar bar;

    public ShowAnimatorListener(BaseTransientBottomBar bar) {
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar bar = this.bar;
        SnackbarContentLayout contentLayout = bar.j;
        int totalDuration = bar.c;
        int duration = bar.a;
        // Alpha starts at 0, so the view stays hidden through the delay instead of showing at its
        // old alpha.
        contentLayout.m.setAlpha(0f);
        long currentPlayTime = (long) duration;
        // The delay is c minus a, so the fade ends at c. For example, c = 250 and a = 180 give a
        // 70 ms delay followed by a 180 ms fade, ending at 250 ms.
        long delay = (long) (totalDuration - duration);

        TimeInterpolator timeInterpolator = contentLayout.o;
        contentLayout.m.animate().alpha(1f).setDuration(currentPlayTime).setInterpolator(timeInterpolator).setStartDelay(delay).start();

        // n is faded in only when visible, with the same timing as m.
        if (contentLayout.n.getVisibility() == View.VISIBLE) {
            contentLayout.n.setAlpha(0f);
            contentLayout.n
                    .animate()
                    .alpha(1f)
                    .setDuration(currentPlayTime)
                    .setInterpolator(timeInterpolator)
                    .setStartDelay(delay)
                    .start();
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.bar.d();
    }
}
