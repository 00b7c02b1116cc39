package app.fennetix;

import fr.syvator.app.ui.chan.fennetix.SingleSelectionFieldKt2;

import io.github.brarotro.kotoseform.fields.selectable.SingleSelectionField;

/**
 * Calls the new chan single selection field again with the captured field and flags.
 */
public final class FenneTixSingleSelectionLambda implements el.p_2 {
    public final SingleSelectionField field;

    public final int changed;

    public FenneTixSingleSelectionLambda(SingleSelectionField singleSelectionField, int i) {
        this.field = singleSelectionField;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        // The lowest bit is always set on top of the captured flags, so 4 becomes 5 and 5 stays 5.
        SingleSelectionFieldKt2.SingleSelectionField(this.field, composer, bm.a_2.n(this.changed | 1));
        return qk.f0_2.a;
    }
}
