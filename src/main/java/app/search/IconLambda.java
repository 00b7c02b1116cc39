package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Restart lambda: re-invokes ButtonContent.ChipRow with refreshed changed flags.
public final class IconLambda implements Function2 {

    public final Modifier.Companion alignment;

    public final kotlinx.collections.immutable.ImmutableList painter;

    public final androidx.compose.ui.platform.ClipboardManager tint;

    public final Function1 content;

    public final int changedBits;

    public final int defaultBits;

    /**
     * The captured values are final; a new instance is needed for a different painter or tint.
     */
    public IconLambda(Modifier.Companion alignment, kotlinx.collections.immutable.ImmutableList painter, androidx.compose.ui.platform.ClipboardManager tint, Function1 content, int changedBits, int defaultBits) {
        this.alignment = alignment;
        this.painter = painter;
        this.tint = tint;
        this.content = content;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // Bit 0 is forced on, e.g. 0 becomes 1; defaultBits passes through.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        ButtonContent.ChipRow(this.alignment, this.painter, this.tint, this.content, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
