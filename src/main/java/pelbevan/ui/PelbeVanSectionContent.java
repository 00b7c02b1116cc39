/*
 * Captures a title, a subtitle, a click callback, a modifier, a content lambda and changed flags.
 * Whenever invoke runs, it calls PelbeVanComposablesKt.TitledScreen with them plus the composer.
 */
package pelbevan.ui;

public final class PelbeVanSectionContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final kotlin.jvm.functions.Function0 onClick;
    public final androidx.compose.ui.Modifier.Companion modifier;
    /**
     * Holds a ComposableLambdaImpl, which invoke passes on to TitledScreen as a Function2.
     */
    public final androidx.compose.runtime.internal.ComposableLambdaImpl shape;
    public final int changed;

    public PelbeVanSectionContent(String title, String subtitle, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier.Companion modifier, androidx.compose.runtime.internal.ComposableLambdaImpl shape, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object invokeComposer, Object invokeChanged) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)invokeComposer;
        ((Integer)invokeChanged).intValue();
        // Bit 0 is set on the stored flags before updateChangedFlags; for example, a stored 6
        // becomes 7.
        int localChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        String title = this.title;
        String subtitle = this.subtitle;
        kotlin.jvm.functions.Function0 onClick = this.onClick;
        androidx.compose.ui.Modifier.Companion modifier = this.modifier;
        androidx.compose.runtime.internal.ComposableLambdaImpl shape = this.shape;
        // In the Compose calling convention the last 0 is the defaults mask, so no parameter of
        // TitledScreen falls back to its default.
        PelbeVanComposablesKt.TitledScreen(title, subtitle, onClick, modifier, (kotlin.jvm.functions.Function2) shape, composer, localChanged, 0);
        return kotlin.Unit.INSTANCE;
    }
}
