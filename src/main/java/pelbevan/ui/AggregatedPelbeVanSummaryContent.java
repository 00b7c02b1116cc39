package pelbevan.ui;

import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary;

/**
 * Holds every argument of one PelbeVanSummaryScreen call so the screen can be drawn again with a
 * new composer.
 */
public final class AggregatedPelbeVanSummaryContent implements el.p_2 {
    public final AggregatedPelbeVanSummary $summary;
    public final androidx.compose.ui.d_2.a_2 modifier;
    public final ChanModuleGroupViewModel $state;
    public final el.l_2 $onAction;
    public final el.a_2 $onShow;
    public final el.a_2 $onHide;

    public AggregatedPelbeVanSummaryContent(AggregatedPelbeVanSummary aggregatedPelbeVanSummary, androidx.compose.ui.d_2.a_2 modifierArg, ChanModuleGroupViewModel chanModuleGroupViewModel, el.l_2 onAction, el.a_2 onShow, el.a_2 onHide, int unused) {
        this.$summary = aggregatedPelbeVanSummary;
        this.modifier = modifierArg;
        this.$state = chanModuleGroupViewModel;
        this.$onAction = onAction;
        this.$onShow = onShow;
        this.$onHide = onHide;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        c1.k_2 $composer = (c1.k_2) invokeComposer;
        ((Integer) invokeChanged).intValue();
        // Flags are not carried over: the constructor's last int is dropped and a constant 1 goes
        // to bm.a_2.n.
        int changed = bm.a_2.n(1);
        el.a_2 $onShow = this.$onShow;
        el.a_2 $onHide = this.$onHide;
        PelbeVanSummaryKt.PelbeVanSummaryScreen(this.$summary, this.modifier, this.$state, this.$onAction, $onShow, $onHide, $composer, changed);
        return qk.f0_2.a;
    }
}
