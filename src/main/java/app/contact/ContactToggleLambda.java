/*
 * Repeats ContactSyncScreenKt.ContactSyncContent with a captured enabled flag, checked flag,
 * toggle and long-press actions and a Modifier, taking the Composer from invoke's first argument.
 * The flag int comes from bm.a_2.n(1), and the caller's int is discarded.
 */
package app.contact;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContactToggleLambda implements Function2 {
    public final boolean $checked;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final Function0<Unit> $onLongPress;
    public final Function0<Unit> $onToggle;

    /**
     * The first boolean becomes $enabled and the second $checked; both are plain booleans, so the
     * compiler does not catch them being swapped at the call site.
     */
    public ContactToggleLambda(boolean z, boolean z2, Function0<Unit> function0, Function0<Unit> function02, Modifier modifier, int i) {
        this.$enabled = z;
        this.$checked = z2;
        this.$onToggle = function0;
        this.$onLongPress = function02;
        this.$modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        int iSpreadBits = bm.a_2.n(1);
        Function0<Unit> function02 = this.$onLongPress;
        Modifier modifier = this.$modifier;
        ContactSyncScreenKt.ContactSyncContent(this.$enabled, this.$checked, this.$onToggle, function02, modifier, (Composer) obj, iSpreadBits);
        return Unit.INSTANCE;
    }
}
