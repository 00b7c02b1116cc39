package pelbevan.ui;

/**
 * Replays PelbeVanHome with the data, modifier, navigation state and both handlers captured at
 * construction.
 */
public final class PelbeVanDetailContent implements kotlin.jvm.functions.Function2 {
    public final kotlinx.coroutines.flow.Flow data;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final PelbeVanNavState state;
    public final kotlin.jvm.functions.Function1 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final int changed;

    public PelbeVanDetailContent(kotlinx.coroutines.flow.Flow data, androidx.compose.ui.Modifier.Companion modifier, PelbeVanNavState state, kotlin.jvm.functions.Function1 onClick, kotlin.jvm.functions.Function0 onLongClick, int changed) {
        this.data = data;
        this.modifier = modifier;
        this.state = state;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)invokeComposer;
        ((Integer)invokeChanged).intValue();
        // Bit 0 of the stored flags is set, e.g. 8 becomes 9; invokeChanged is read and discarded.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        kotlinx.coroutines.flow.Flow data = this.data;
        androidx.compose.ui.Modifier.Companion modifier = this.modifier;
        PelbeVanNavState state = this.state;
        kotlin.jvm.functions.Function1 onClick = this.onClick;
        kotlin.jvm.functions.Function0 onLongClick = this.onLongClick;
        PelbeVanComposables.PelbeVanHome(data, modifier, state, onClick, onLongClick, composer, localChanged);
        return kotlin.Unit.INSTANCE;
    }
}
