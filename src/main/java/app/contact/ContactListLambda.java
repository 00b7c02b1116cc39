/*
 * Repeats ContactAddFragmentKt.AddContactConfigScreen with nine captured values: the contacts and
 * selected lists, the multi-select flag, click, long-click and search callbacks, a refresh
 * Function2, and dismiss and confirm actions. Each invoke supplies the Composer from its first
 * argument and flags from updateChangedFlags(1). The caller's int is read and dropped.
 */
package app.contact;

import java.util.List;

import androidx.compose.runtime.Composer;
import fr.syvator.app.ui.contact.ContactAddFragmentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContactListLambda implements Function2 {
    public final List $contacts;
    public final boolean $multiSelect;
    public final Function1 $onClick;
    public final Function1 $onLongClick;
    public final Function1 $onSearch;
    public final Function2 $onRefresh;
    public final Function0<Unit> $onDismiss;
    public final Function0<Unit> $onConfirm;
    public final List $selected;

    /**
     * Parameters arrive in the order the call in invoke passes them. The three Function1 fields
     * are raw types, so mixing up onClick, onLongClick and onSearch here compiles without error.
     */
    public ContactListLambda(List list, List list2, boolean z, Function1 function1, Function1 function12, Function1 function13, Function2 function2, Function0<Unit> function0, Function0<Unit> function02, int i) {
        this.$contacts = list;
        this.$selected = list2;
        this.$multiSelect = z;
        this.$onClick = function1;
        this.$onLongClick = function12;
        this.$onSearch = function13;
        this.$onRefresh = function2;
        this.$onDismiss = function0;
        this.$onConfirm = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int iSpreadBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        Function0<Unit> function0 = this.$onDismiss;
        Function0<Unit> function02 = this.$onConfirm;
        ContactAddFragmentKt.AddContactConfigScreen(this.$contacts, this.$selected, this.$multiSelect, this.$onClick, this.$onLongClick, this.$onSearch, this.$onRefresh, function0, function02, (Composer) obj, iSpreadBits);
        return Unit.INSTANCE;
    }
}
