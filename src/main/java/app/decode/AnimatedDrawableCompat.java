/*
 * Makes an AnimatedImageDrawable loop forever; a repeat count of -1 means infinite.
 */
package app.decode;

import android.graphics.drawable.AnimatedImageDrawable;

public final class AnimatedDrawableCompat {
    public static void setInfiniteRepeat(AnimatedImageDrawable animatedImageDrawable) {
        animatedImageDrawable.setRepeatCount(-1);
    }
}
