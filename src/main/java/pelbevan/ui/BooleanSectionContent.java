/*
 * Holds a flag and a toggle callback and calls PelbeVanComposablesKt.ConfirmationRequiredSummary
 * with them on every invoke, using the composer passed in.
 */
package pelbevan.ui;

public final class BooleanSectionContent implements kotlin.jvm.functions.Function2 {
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onToggle;

    /**
     * The first int is ignored.
     */
    public BooleanSectionContent(int unused, kotlin.jvm.functions.Function0 onToggle, boolean enabled) {
        this.$enabled = enabled;
        this.$onToggle = onToggle;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        androidx.compose.runtime.Composer $composer = (androidx.compose.runtime.Composer) invokeComposer;
        ((Integer) invokeChanged).intValue();
        // The flag value here is a fixed 1, so updateChangedFlags gets the same input on every
        // invoke.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        PelbeVanComposablesKt.ConfirmationRequiredSummary(this.$enabled, this.$onToggle, $composer, changed);
        return kotlin.Unit.INSTANCE;
    }
}
