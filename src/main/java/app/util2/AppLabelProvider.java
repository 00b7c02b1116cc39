/*
 * Groups small static helpers for arithmetic, string joining and map copying with two callbacks: a
 * listener-set event whose invoke only casts its argument to AnalyticsListener, and a lazy
 * evaluator that looks up the app's display label from a Context.
 */
package app.util2;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.Collections;

import java.util.HashMap;
import java.util.Map;

import androidx.media3.common.util.ListenerSet;

public final class AppLabelProvider implements ListenerSet.Event, io.sentry.android.core.util.AndroidLazyEvaluator.AndroidEvaluator {
    public static int roundScaled(float a, float b, float scale) {
        // Adds before scaling and rounds to the nearest int, e.g. a=1.2, b=0.1, scale=2 gives
        // round(2.6)=3.
        return Math.round((a + b) * scale);
    }

    public static String concatThree(String part1, String part2, String part3) {
        return new StringBuilder(part1).append(part2).append(part3).toString();
    }

    public static Map copyToUnmodifiable(HashMap map) {
        // Copying first means later changes to the passed map do not show through the returned
        // read-only view.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Only casts the argument, so anything other than an AnalyticsListener throws
     * ClassCastException and a null throws NullPointerException.
     */
    @Override
    public void invoke(Object obj) {
        ((AnalyticsListener) obj).getClass();
    }

    @Override
    public Object evaluate(Context context) {
        String charSequence;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            // A nonzero labelRes is a string resource read through the context, so it follows the
            // current locale; the plain label and then the package manager are used only when it
            // is 0.
            if (applicationInfo.labelRes != 0) {
                return context.getString(applicationInfo.labelRes);
            }
            CharSequence nonLocalizedLabel = applicationInfo.nonLocalizedLabel;
            if (nonLocalizedLabel != null) {
                charSequence = nonLocalizedLabel.toString();
            } else {
                charSequence = context.getPackageManager().getApplicationLabel(applicationInfo).toString();
            }
            return charSequence;
        } catch (Throwable unused) {
            return null;
        }
    }
}
