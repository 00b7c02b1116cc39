package pelbevan.ui;

import fr.syvator.app.domain.entities.pelbevan.PelbeVanAggregatedAction;

public final class AggregatedActionContent implements kotlin.jvm.functions.Function2 {
    public final PelbeVanAggregatedAction action;
    public final kotlin.jvm.functions.Function1 content;

    /**
     * The trailing int is ignored; invoke always passes a fixed 1 to androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags instead of caller
     * flags.
     */
    public AggregatedActionContent(PelbeVanAggregatedAction action, kotlin.jvm.functions.Function1 content, int unused) {
        this.action = action;
        this.content = content;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)invokeComposer;
        ((Integer)invokeChanged).intValue();
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PelbeVanInformationKt.showAction(action, content, composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
