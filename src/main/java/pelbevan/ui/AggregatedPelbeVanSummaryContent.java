/*
 * Adapts a Compose two-argument function to one PelbeVanSummaryScreenKt.PelbeVanSummaryScreen
 * call: invoke casts its first argument to Composer, reads the second as an Integer and returns
 * kotlin.Unit.INSTANCE. A wrong argument type throws ClassCastException, and a null second
 * argument throws NullPointerException.
 */
package pelbevan.ui;

import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary;

/**
 * Holds every argument of one PelbeVanSummaryScreen call so the screen can be drawn again with a
 * new composer.
 */
public final class AggregatedPelbeVanSummaryContent implements kotlin.jvm.functions.Function2 {
    public final AggregatedPelbeVanSummary $summary;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final ChanModuleGroupViewModel $state;
    public final kotlin.jvm.functions.Function1 $onAction;
    public final kotlin.jvm.functions.Function0 $onShow;
    public final kotlin.jvm.functions.Function0 $onHide;

    /**
     * Modifier.Companion is a single object, so every instance hands the same empty modifier to
     * the screen rather than a built modifier chain.
     */
    public AggregatedPelbeVanSummaryContent(AggregatedPelbeVanSummary aggregatedPelbeVanSummary, androidx.compose.ui.Modifier.Companion modifierArg, ChanModuleGroupViewModel chanModuleGroupViewModel, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onShow, kotlin.jvm.functions.Function0 onHide, int unused) {
        this.$summary = aggregatedPelbeVanSummary;
        this.modifier = modifierArg;
        this.$state = chanModuleGroupViewModel;
        this.$onAction = onAction;
        this.$onShow = onShow;
        this.$onHide = onHide;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) invokeComposer;
        ((Integer) invokeChanged).intValue();
        // Flags are not carried over: the constructor's last int is dropped and a constant 1 goes
        // to androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function0 $onShow = this.$onShow;
        kotlin.jvm.functions.Function0 $onHide = this.$onHide;
        // In the Compose calling convention the trailing 0 is the defaults mask, meaning every
        // parameter is passed explicitly and none falls back to its default.
        PelbeVanSummaryScreenKt.PelbeVanSummaryScreen(this.$summary, this.modifier, this.$state, this.$onAction, $onShow, $onHide, $composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}
