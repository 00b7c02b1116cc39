package app.form.pager;

/**
 * Repeats PageScreens.ErrorText with the stored text.
 */
public final class ErrorTextRestart implements el.p_2 {
    public final String text;

    public ErrorTextRestart(String text, int mask) {
        this.text = text;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        c1.k_2 composerArg = (c1.k_2) composer;
        ((Integer) changed).getClass();
        // Always starts from constant 1, independent of the incoming changed value.
        int changedBits = bm.a_2.n(1);
        PageScreens.ErrorText(
                this.text,
                composerArg,
                changedBits
        );
        return qk.f0_2.a;
    }
}
