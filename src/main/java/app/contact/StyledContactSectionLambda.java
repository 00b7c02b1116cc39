/*
 * Repeats ContactScreenKt.ContactListContent with the captured items, select and dismiss
 * callbacks, a Modifier and a c0.c1_2 value, using invoke's Composer. The flags come from
 * bm.a_2.n(3073), and the caller's int is read and discarded.
 */
package app.contact;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import fr.syvator.app.ui.contact.ContactScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledContactSectionLambda implements Function2 {
    public final c0.c1_2 $colors;
    public final List $items;
    public final Function1 $onDismiss;
    public final Function1 $onSelect;
    public final Modifier $modifier;

    /**
     * Parameter order differs from field declaration order: the list comes first and the $colors
     * value last, matching the call in invoke.
     */
    public StyledContactSectionLambda(List list, Function1 function1, Function1 function12, Modifier modifier, c0.c1_2 contactActionColors, int i) {
        this.$items = list;
        this.$onSelect = function1;
        this.$onDismiss = function12;
        this.$modifier = modifier;
        this.$colors = contactActionColors;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int iSpreadBits = bm.a_2.n(3073);
        Modifier modifier = this.$modifier;
        c0.c1_2 contactActionColors = this.$colors;
        ContactScreenKt.ContactListContent(this.$items, this.$onSelect, this.$onDismiss, modifier, contactActionColors, (Composer) obj, iSpreadBits);
        return Unit.INSTANCE;
    }
}
