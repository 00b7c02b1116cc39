package team.ums;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;

/**
 * Renders umsSearchList with the captured arguments, in the same order as the constructor.
 */
public final class UmsSectionLambda implements kotlin.jvm.functions.Function2 {
    public final u_2.b_2 state;
    public final boolean enabled;
    public final PaddingValues padding;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function1 onSelectionChange;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changed;

    public UmsSectionLambda(u_2.b_2 state, boolean enabled, PaddingValues padding, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function1 onSelectionChange, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onDismiss, int changed) {
        this.state = state;
        this.enabled = enabled;
        this.padding = padding;
        this.onValueChange = onValueChange;
        this.onSelectionChange = onSelectionChange;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, or the cast throws before rendering.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Sets bit 0 of changed; for example, 2 becomes 3.
        int i2 = this.changed | 1;
        UmsComposablesKt.umsSearchList(this.state, this.enabled, this.padding, this.onValueChange, this.onSelectionChange, this.onConfirm, this.onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2));
        return Unit.INSTANCE;
    }
}
