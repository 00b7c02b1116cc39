package app.form.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.chan.form.ComposeUtils;
import theme.ThemedTextKt;

/**
 * Calls of compiled composables for Kotlin code that drives a Composer by hand (the chemo summary's
 * information card content, PelbeVanSummaryCardContent2), which Kotlin source can't call with one.
 */
public final class ComposerCalls {
    private ComposerCalls() {}

    /** ThemedText of [text] into [composer]; a null modifier takes ThemedText's default (bit 1 of the defaults). */
    public static void themedText(String text, Modifier modifier, Composer composer) {
        ThemedTextKt.ThemedText(text, modifier, null, composer, 0, (modifier == null ? 2 : 0) | 4);
    }

    /** ComposeUtils.getString2 read in [composer]. */
    public static String getString2(int id, Composer composer) {
        return ComposeUtils.INSTANCE.getString2(id, composer, 0);
    }
}
