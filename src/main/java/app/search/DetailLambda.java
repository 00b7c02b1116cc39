/*
 * Captures one SearchScreenKt.SearchBar call so that Compose can run it again: its MutableState,
 * name, modifier, selection callback, keyboard options and actions, focus requester and
 * interaction source. The field keeps the MutableState object itself, not its current value, so a
 * replay reads whatever the state holds at that moment. invoke converts the stored changed bits
 * and forwards defaultBits unchanged.
 */
package app.search;

import androidx.compose.ui.Modifier;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

// Restart lambda: re-invokes SearchScreenKt.SearchBar with refreshed changed flags.
public final class DetailLambda implements Function2 {

    public final MutableState item;

    public final String name;

    public final Modifier modifier;

    public final Function1 onSelect;

    /**
     * The field named state holds the KeyboardOptions, style holds the FocusRequester and footer
     * holds the interaction source. They are forwarded in those positions.
     */
    public final androidx.compose.foundation.text.KeyboardOptions state;

    public final androidx.compose.foundation.text.KeyboardActions actions;

    public final androidx.compose.ui.focus.FocusRequester style;

    public final androidx.compose.foundation.interaction.MutableInteractionSource footer;

    public final int changedBits;

    public final int defaultBits;

    public DetailLambda(MutableState item, String name, Modifier modifier, Function1 onSelect, androidx.compose.foundation.text.KeyboardOptions state, androidx.compose.foundation.text.KeyboardActions actions, androidx.compose.ui.focus.FocusRequester style, androidx.compose.foundation.interaction.MutableInteractionSource footer, int changedBits, int defaultBits) {
        this.item = item;
        this.name = name;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.state = state;
        this.actions = actions;
        this.style = style;
        this.footer = footer;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object $composer, Object changed) {
        Composer $composer2;
        $composer2 = (Composer) $composer;
        // For example, changedBits 2 becomes 3 before the runtime adjusts it.
        int $changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        SearchScreenKt.SearchBar(this.item, this.name, this.modifier, this.onSelect, this.state, this.actions, this.style, this.footer, $composer2, $changed, this.defaultBits);
        return Unit.INSTANCE;
    }
}
