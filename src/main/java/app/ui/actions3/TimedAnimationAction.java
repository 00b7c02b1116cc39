/*
 * Compose callback that renders ComponentsKt.ButtonLabel from a label, a duration and a scale
 * fixed at construction. Each call casts the first argument to Composer, rejects a null second
 * argument and returns Unit. The constructor's last int is unused.
 */
package app.ui.actions3;

import app.text.StringResource;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class TimedAnimationAction implements Function2 {

    public final StringResource source;
    public final long duration;
    public final float scale;

    public TimedAnimationAction(StringResource buttonLabel, long animationDurationMs, float scale, int unused) {
        source = buttonLabel;
        duration = animationDurationMs;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer s = (Composer) o1;
        ((Integer) o2).getClass();

        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ComponentsKt.ButtonLabel(source, duration, scale, s, changed);

        return Unit.INSTANCE;
    }

}
