/*
 * Captures the enabled flag and the filter and clear actions, and on each invoke passes them to
 * ContactActionBar.render with the Composer given as the first argument. The second argument is
 * read as a Number and its value is discarded.
 */
package app.contact;

import androidx.compose.runtime.Composer;
import fr.syvator.app.ui.contact.ContactAddViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContactFilterLambda implements Function2 {
    public final boolean $enabled;
    public final ContactAddViewModel.ClearAction $onClear;
    public final ContactAddViewModel.FilterAction $onFilter;

    public ContactFilterLambda(boolean z, ContactAddViewModel.FilterAction filterAction, ContactAddViewModel.ClearAction clearAction, int i) {
        this.$enabled = z;
        this.$onFilter = filterAction;
        this.$onClear = clearAction;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The flag int comes from bm.a_2.n(1), not from the caller's int.
        int iSpreadBits = bm.a_2.n(1);
        ContactAddViewModel.FilterAction filterAction = this.$onFilter;
        ContactAddViewModel.ClearAction clearAction = this.$onClear;
        ContactActionBar.render(this.$enabled, filterAction, clearAction, (Composer) obj, iSpreadBits);
        return Unit.INSTANCE;
    }
}
