/*
 * Repeats ContactScreenKt.ContactSection with the captured contact list, selected value and
 * selection callback, using the Composer passed as the first argument. The int argument is
 * discarded, and the flags are always updateChangedFlags(1), whatever the caller sent.
 */
package app.contact;

import java.util.ArrayList;

import androidx.compose.runtime.Composer;
import fr.syvator.app.ui.contact.ContactScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContactListItemsLambda implements Function2 {
    public final ArrayList $contacts;
    public final Function1 $onSelect;
    public final String $selected;

    /**
     * The list is stored by reference, so later changes to it show up on the next invoke.
     */
    public ContactListItemsLambda(ArrayList list, String str, Function1 function1, int i) {
        this.$contacts = list;
        this.$selected = str;
        this.$onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int iSpreadBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ContactScreenKt.ContactSection(this.$contacts, this.$selected, this.$onSelect, (Composer) obj, iSpreadBits);
        return Unit.INSTANCE;
    }
}
