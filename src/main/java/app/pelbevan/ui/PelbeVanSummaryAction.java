package app.pelbevan.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.domain.entities.pelbevan.AggregatedPelbeVanSummary;

import kotlin.Unit;

public final class PelbeVanSummaryAction implements Function2 {

    public final AggregatedPelbeVanSummary summary;
    public final androidx.compose.ui.Modifier.Companion layout;
    public final PelbeVanActionValidationViewModel state;
    public final Function1 onAction;
    public final kotlin.jvm.functions.Function0 onSelect;

    /**
     * The trailing int is ignored. All five values are captured once and passed unchanged to
     * showSummary on every invoke.
     */
    public PelbeVanSummaryAction(AggregatedPelbeVanSummary summary, androidx.compose.ui.Modifier.Companion layout,
                                 PelbeVanActionValidationViewModel state,
                                 Function1 onAction,
                                 kotlin.jvm.functions.Function0 onSelect, int u) {
        this.summary = summary;
        this.layout = layout;
        this.state = state;
        this.onAction = onAction;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        // o1 must be a Composer and o2 an Integer, otherwise the casts throw.
        Composer s = (Composer) o1;
        ((Integer) o2).getClass();

        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PelbeVanSummaryScreen.showSummary(summary, layout, state, onAction, onSelect, s, changed);

        return Unit.INSTANCE;
    }

}
