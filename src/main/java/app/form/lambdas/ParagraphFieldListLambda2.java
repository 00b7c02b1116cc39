/*
 * Replays the list-based ParagraphField overload with a captured List, appearance and Modifier.
 * invoke takes the Composer from its first argument and ignores the Integer.
 */
package app.form.lambdas;

import androidx.compose.ui.Modifier;
import io.github.brarotro.kotoseform.compose.fields.ParagraphFieldKt;
import io.github.brarotro.kotoseform.fields.ParagraphFieldAppearance;

import java.util.List;

public final class ParagraphFieldListLambda2 implements kotlin.jvm.functions.Function2 {
    /**
     * The list is captured by reference, so changes made through the same list show up on the next
     * recomposition.
     */
    public final List items;

    public final ParagraphFieldAppearance appearance;

    public final Modifier modifier;

    public final int changed;

    public final int flags;

    public ParagraphFieldListLambda2(List list, ParagraphFieldAppearance paragraphFieldAppearance, Modifier modifier, int i, int i2) {
        this.items = list;
        this.appearance = paragraphFieldAppearance;
        this.modifier = modifier;
        this.changed = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The adjusted changed mask, with bit 0 set, goes before flags. flags is not adjusted.
        final int b = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ParagraphFieldKt.ParagraphField(this.items, this.appearance, this.modifier, composer,
        b, flags);
        return kotlin.Unit.INSTANCE;
    }
}
