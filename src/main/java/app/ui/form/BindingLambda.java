package app.ui.form;

import kotlin.Unit;

public final class BindingLambda implements el.p_2 {
    public final ComposeStringField field;

    public BindingLambda(ComposeStringField field, int changed) {
        this.field = field;
    }


    /**
     * b must be a non-null Integer, or the cast or getClass() throws. The changed value always
     * comes from bm.a_2.n(1).
     */
    @Override
    public final Object invoke(final Object a, final Object b) {
        final var composer = ((c1.k_2) a);
        ((Integer) b).getClass();
        final var bindChanged = bm.a_2.n(1);
        FieldComposables.RenderInputField(field, composer, bindChanged);
        return Unit.INSTANCE;
    }

}
