/*
 * A two-argument function that calls umsRecipientRow with the captured modifier, items, recipient
 * and enabled flag. Its first argument serves as the composer.
 */
package team.ums;

import java.util.List;

import fr.syvator.app.domain.entities.UmsTo;

import qk.f0_2;

public final class UmsSummaryLambda implements el.p_2 {
    public final androidx.compose.ui.d_2 modifier;
    public final List items;
    public final UmsTo recipient;
    public final boolean enabled;
    public final int changed;

    public UmsSummaryLambda(androidx.compose.ui.d_2 modifier, List items, UmsTo recipient, boolean enabled, int changed) {
        this.modifier = modifier;
        this.items = items;
        this.recipient = recipient;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument reaches umsRecipientRow; a null second argument throws at
        // getClass.
        c1.k_2 composer = (c1.k_2) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is set on the saved flags; for example, 6 becomes 7, and an odd value stays the
        // same.
        int i2 = this.changed | 1;
        UmsComposablesKt.umsRecipientRow(this.modifier, this.items, this.recipient, this.enabled, composer, bm.a_2.n(i2));
        return f0_2.a;
    }
}
