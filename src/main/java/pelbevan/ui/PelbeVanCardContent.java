/*
 * Keeps an expanded flag, a FileOpProgress item and two callbacks, and each invoke call passes
 * them with the supplied Composer to PelbeVanComposablesKt.PhotoUploadSheet.
 */
package pelbevan.ui;

public final class PelbeVanCardContent implements kotlin.jvm.functions.Function2 {
    public final boolean $expanded;
    public final results.FileOpProgress $item;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final kotlin.jvm.functions.Function1 $onDismiss;

    public PelbeVanCardContent(boolean expanded, results.FileOpProgress item, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onDismiss, int unused) {
        this.$expanded = expanded;
        this.$item = item;
        this.$onClick = onClick;
        this.$onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        // A first argument that is not a Composer throws ClassCastException here, and a null or
        // non-Integer second argument fails on the next line.
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) invokeComposer;
        ((Integer) invokeChanged).intValue();
        // A constant 1 goes to androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags; the trailing constructor int is not kept, so caller flags
        // never reach PhotoUploadSheet.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        kotlin.jvm.functions.Function0 $onClick = this.$onClick;
        kotlin.jvm.functions.Function1 $onDismiss = this.$onDismiss;
        // onClick takes no arguments and onDismiss takes one, matching the Function0 and Function1
        // types the constructor requires.
        PelbeVanComposablesKt.PhotoUploadSheet(this.$expanded, this.$item, $onClick, $onDismiss, $composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
