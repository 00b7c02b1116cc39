package app.ui.actions3;

import app.text.StringResource;

import app.util2.k_2;

import el.p_2;

import qk.f0_2;

public final class TimedAnimationAction implements p_2 {

    public final StringResource source;
    public final long duration;
    public final float scale;

    /**
     * The trailing int is ignored. Label, duration and scale are fixed here and passed unchanged
     * on every invoke.
     */
    public TimedAnimationAction(StringResource buttonLabel, long animationDurationMs, float scale, int unused) {
        source = buttonLabel;
        duration = animationDurationMs;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        k_2 s = (k_2) o1;
        ((Integer) o2).getClass();

        int changed = bm.a_2.n(1);
        ComponentsKt.ButtonLabel(source, duration, scale, s, changed);

        return f0_2.a;
    }

}
