/*
 * Two-variant composable lambda. Variant 0 draws DoubleAuthItemRow for a ContactOption with its
 * l_2 callback. Any other variant draws ReportChartList with a Modifier. Both stored objects are
 * cast only when invoked, and each branch returns f0_2.a.
 */
package app.ui.auth;

import androidx.compose.ui.Modifier;
import app.util2.k_2;
import el.l_2;
import el.p_2;
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientScreenKt;
import qk.f0_2;
import yn.b_2;

public final class ComposeEffectWrapper implements p_2 {

    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * changed is dropped; the flag constants 49 and 1 are fixed per branch.
     */
    public ComposeEffectWrapper(int changed, int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {

        switch (this.variant) {
            case 0:
                AuthScreensKt.DoubleAuthItemRow((ContactOption) this.first, (l_2) this.second, (k_2) composer, bm.a_2.n(49));
                return f0_2.a;

            default:
                MineDexPatientScreenKt.ReportChartList((b_2) this.first, (Modifier) this.second, (k_2) composer, bm.a_2.n(1));
                return f0_2.a;
        }

    }
}
