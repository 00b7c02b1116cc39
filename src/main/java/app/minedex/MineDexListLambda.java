/*
 * Compose lambda that renders LoadingPlaceholder with a modifier and an item list captured at
 * construction.
 */
package app.minedex;

import fr.syvator.app.ui.chat.module.minedex.MineDexScreenKt;
import java.util.List;

public final class MineDexListLambda implements kotlin.jvm.functions.Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final List items;

    public MineDexListLambda(androidx.compose.ui.Modifier modifier, List items, int unused) {
        this.modifier = modifier;
        this.items = items;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedFlagsObj) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
        ((Integer) changedFlagsObj).getClass();
        // These flags are recomputed from the constant 1 instead of taken from the caller, whose
        // value is only unboxed, so a null argument throws NullPointerException.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);

        androidx.compose.ui.Modifier modifier = this.modifier;
        List items = this.items;

        MineDexScreenKt.LoadingPlaceholder(modifier, items, composer, changedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
