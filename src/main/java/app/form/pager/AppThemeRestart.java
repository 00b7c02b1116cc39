/*
 * Replays one AppTheme call with the saved dark-theme flag and content lambda. The constructor's
 * mask argument is not stored, and invoke always passes the fixed changed input 49 and a mask of 0
 * instead of any saved values.
 */
package app.form.pager;

public final class AppThemeRestart implements kotlin.jvm.functions.Function2 {
    public final boolean darkTheme;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;

    public AppThemeRestart(boolean darkTheme, androidx.compose.runtime.internal.ComposableLambdaImpl content, int mask) {
        this.darkTheme = darkTheme;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The second invoke argument is only checked to be a non-null Integer; its value never
        // reaches AppTheme.
        androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
        ((Integer) changed).getClass();
        int changedBits = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
        AppThemeKt.AppTheme(this.darkTheme, (kotlin.jvm.functions.Function2) this.content, composerArg, changedBits, 0);
        return kotlin.Unit.INSTANCE;
    }
}
