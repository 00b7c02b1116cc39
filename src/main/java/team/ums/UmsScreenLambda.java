package team.ums;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;

/**
 * Renders umsContent with the captured arguments in constructor order, forwarding changed with its
 * low bit set.
 */
public final class UmsScreenLambda implements kotlin.jvm.functions.Function2 {
    public final u_2.b_2 state;
    public final androidx.compose.foundation.pager.PagerState formCallback;
    public final PaddingValues padding;
    public final kotlin.jvm.functions.Function1 onItemChange;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function1 onSelectionChange;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changed;

    public UmsScreenLambda(u_2.b_2 state, androidx.compose.foundation.pager.PagerState formCallback, PaddingValues padding, kotlin.jvm.functions.Function1 onItemChange, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function1 onSelectionChange, kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onDismiss, int changed) {
        this.state = state;
        this.formCallback = formCallback;
        this.padding = padding;
        this.onItemChange = onItemChange;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onSelectionChange = onSelectionChange;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // OR with 1 sets bit 0; for example, changed 0 gives 1, 4 gives 5, and 5 stays 5.
        int i2 = this.changed | 1;
        UmsComposablesKt.umsContent(this.state, this.formCallback, this.padding, this.onItemChange, this.onClick, this.onValueChange, this.onSelectionChange, this.onConfirm, this.onDismiss, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i2));
        return Unit.INSTANCE;
    }
}
