package selection;

import io.github.brarotro.kotoseform.compose.fields.selectable.SingleSelectionFieldKt;
import io.github.brarotro.kotoseform.fields.SelectableField;

/**
 * Calls SingleSelectionField again for the captured field with its original flags.
 */
public final class SingleSelectionFieldSimpleLambda implements el.p_2 {
    public final SelectableField field;

    public final int changed;

    public SingleSelectionFieldSimpleLambda(SelectableField field, int i) {
        this.field = field;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        c1.k_2 composer = (c1.k_2) obj;
        // The lowest bit is always set, so 6 becomes 7.
        SingleSelectionFieldKt.SingleSelectionField(this.field, composer, bm.a_2.n(this.changed | 1));
        return qk.f0_2.a;
    }
}
