package app.form.pager;

/**
 * Repeats AppTheme.AppTheme with the stored theme flag and content.
 */
public final class AppThemeRestart implements el.p_2 {
    public final boolean darkTheme;
    public final k1.a_2 content;

    public AppThemeRestart(boolean darkTheme, k1.a_2 content, int mask) {
        this.darkTheme = darkTheme;
        this.content = content;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // Constant 49, binary 110001, sets bits 0, 4 and 5 regardless of any earlier state.
        int changedBits = bm.a_2.n(49);
        AppTheme.AppTheme(this.darkTheme, this.content, composerArg, changedBits);
        return qk.f0_2.a;
    }
}
