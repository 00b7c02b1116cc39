/*
 * Calls renderSingleSelection again for a captured SingleSelectionField whenever it is invoked
 * with a composer, so the same field can be rendered again.
 */
package app.fennetix;

import fr.syvator.app.ui.chan.fennetix.SingleSelectionFieldKt2;

import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField;

public final class FenneTixSingleSelectionLambda implements kotlin.jvm.functions.Function2 {
    public final SingleSelectionField field;

    /**
     * Changed flags captured at construction; on every call invoke sets their lowest bit and
     * passes the result through updateChangedFlags.
     */
    public final int changed;

    public FenneTixSingleSelectionLambda(SingleSelectionField singleSelectionField, int i) {
        this.field = singleSelectionField;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        SingleSelectionFieldKt2.renderSingleSelection(this.field, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
