package app.fields;

import io.github.brarotro.kotoseform.fields.LabelFieldAppearance;

import app.text.StringResource;

public final class LabelFieldContent implements el.p_2 {

    public final StringResource state;

    public final LabelFieldAppearance appearance;

    /**
     * The constructor's argument order must match the callers, which pass state before appearance.
     */
    public LabelFieldContent(StringResource state, LabelFieldAppearance appearance, int changedFlags) {
        this.state = state;
        this.appearance = appearance;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        c1.k_2 composerImpl = (c1.k_2) composer;
        ((Integer) changed).getClass();
        FieldLabelKt.renderLabel(this.state, this.appearance, composerImpl, bm.a_2.n(1));
        return qk.f0_2.a;
    }
}
