/*
 * Keeps the arguments of one HeaderContent.Header call: a Modifier.Companion, two modifiers, an
 * index, a title and subtitle, an enabled flag, a focus requester and a Function1 callback. invoke
 * casts the composer, recomputes the changed flags with bit 0 set and forwards the fields by
 * position with defaultBits.
 */
package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Restart lambda: re-invokes HeaderContent.Header with refreshed changed flags.
public final class HeaderLambda implements Function2 {

    /**
     * Typed as Modifier.Companion, this field can only hold the single companion object, not a
     * built modifier chain.
     */
    public final Modifier.Companion alignment;

    public final Modifier modifier;

    public final Modifier contentModifier;

    public final int index;

    public final String title;

    public final String subtitle;

    public final boolean enabled;

    public final androidx.compose.ui.focus.FocusRequester style;

    public final Function1 onClick;

    public final int changedBits;

    public final int defaultBits;

    public HeaderLambda(Modifier.Companion alignment, Modifier modifier, Modifier contentModifier, int index, String title, String subtitle, boolean enabled, androidx.compose.ui.focus.FocusRequester style, Function1 onClick, int changedBits, int defaultBits) {
        this.alignment = alignment;
        this.modifier = modifier;
        this.contentModifier = contentModifier;
        this.index = index;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.style = style;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // A changedBits of 0 enters updateChangedFlags as 1, and defaultBits follows unchanged as
        // the last argument.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        HeaderContent.Header(this.alignment, this.modifier, this.contentModifier, this.index, this.title, this.subtitle, this.enabled, this.style, this.onClick, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
