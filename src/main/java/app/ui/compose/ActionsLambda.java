/*
 * Calls TeamJoinContent.Content again with the padding, modifier and two callbacks captured at
 * construction, taking the Composer from the first argument. Each later invoke, with a new
 * Composer, draws the same content from the same captured values.
 */
package app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionsLambda implements Function2 {
    public final PaddingValues state;
    public final Modifier modifier;
    public final kotlin.jvm.functions.Function0 onFirst;
    public final kotlin.jvm.functions.Function0 onSecond;
    public final int changedFlags;
    public final int flags;

    public ActionsLambda(PaddingValues state, Modifier modifier, kotlin.jvm.functions.Function0 onFirst,
                 kotlin.jvm.functions.Function0 onSecond, int $changed, int $force) {
        this.state = state;
        this.modifier = modifier;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.changedFlags = $changed;
        this.flags = $force;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer, or a cast or the getClass call throws.
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The captured changed flags get their lowest bit set before updateChangedFlags, for
        // example 6 becomes 7; flags is passed on unchanged as the last argument.
        int updated$iv = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        kotlin.jvm.functions.Function0 onSecond = this.onSecond;
        int $force = this.flags;
        TeamJoinContent.INSTANCE.Content(this.state, this.modifier, this.onFirst, onSecond, composer, updated$iv, $force);
        return Unit.INSTANCE;
    }
}
