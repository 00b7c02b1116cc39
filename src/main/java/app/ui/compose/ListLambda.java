/*
 * Calls TeamListKt.TeamList with the captured list, boolean, title and padding and the select and
 * dismiss callbacks, using the Composer given as the first argument.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListLambda implements Function2 {

    public final List items;
    public final boolean enabled;
    public final String title;
    public final PaddingValues state;
    public final Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int flags;

    public ListLambda(List items, boolean enabled, String title, PaddingValues state,
                  Function1 onSelect, kotlin.jvm.functions.Function0 onDismiss, int $changed) {
        this.items = items;
        this.enabled = enabled;
        this.title = title;
        this.state = state;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = $changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, or a cast or the getClass call throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // flags holds the constructor's $changed; its lowest bit is set before updateChangedFlags,
        // so 2 becomes 3.
        int updated$iv = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Function1 onSelect = this.onSelect;
        kotlin.jvm.functions.Function0 onDismiss = this.onDismiss;
        TeamListKt.TeamList(this.items, this.enabled, this.title, this.state, onSelect, onDismiss, composer, updated$iv);
        return Unit.INSTANCE;
    }
}
