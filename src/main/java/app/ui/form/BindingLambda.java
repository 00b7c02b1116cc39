package app.ui.form;

import kotlin.Unit;

public final class BindingLambda implements kotlin.jvm.functions.Function2 {
    public final ComposeStringField field;

    public BindingLambda(ComposeStringField field, int changed) {
        this.field = field;
    }


    /**
     * b must be a non-null Integer, or the cast or getClass() throws. The changed value always
     * comes from androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
     */
    @Override
    public final Object invoke(final Object a, final Object b) {
        final var composer = ((androidx.compose.runtime.Composer) a);
        ((Integer) b).getClass();
        final var bindChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        FieldComposablesKt.RenderInputField(field, composer, bindChanged);
        return Unit.INSTANCE;
    }

}
