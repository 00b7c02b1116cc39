/*
 * Two-argument callback that redraws the summary screen. invoke casts the first argument to k_2
 * and requires the second to be a non-null Integer. It then passes the five captured values and
 * bm.a_2.n(1) to PelbeVanSummaryScreen.showSummary and returns f0_2.a. The constructor's last int
 * is ignored.
 */
package app.pelbevan.ui;

import app.util2.k_2;

import el.l_2;
import el.p_2;

import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary;

import qk.f0_2;

public final class PelbeVanSummaryAction implements p_2 {

    public final AggregatedPelbeVanSummary summary;
    public final androidx.compose.ui.d_2.a_2 layout;
    public final PelbeVanActionValidationViewModel state;
    public final l_2 onAction;
    public final el.a_2 onSelect;

    public PelbeVanSummaryAction(AggregatedPelbeVanSummary summary, androidx.compose.ui.d_2.a_2 layout,
                                 PelbeVanActionValidationViewModel state,
                                 l_2 onAction,
                                 el.a_2 onSelect, int u) {
        this.summary = summary;
        this.layout = layout;
        this.state = state;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        k_2 s = (k_2) o1;
        ((Integer) o2).getClass();

        int changed = bm.a_2.n(1);
        PelbeVanSummaryScreen.showSummary(summary, layout, state, onAction, onSelect, s, changed);

        return f0_2.a;
    }

}
