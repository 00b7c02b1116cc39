/*
 * Picks one of two composables by type. Type 0 draws the join button for a full chan, and any
 * other value draws the chat loading screen. The single untyped target holds that branch's only
 * input, and invoke casts it on each call.
 */
package app.chan.form;

import fr.syvator.app.domain.entities.IFullChan;
import fr.syvator.app.ui.chan.ChanJoinComponents;

import app.ui.ChatLoadingKt;

/**
 * Composable lambda rendering either the chan join button or the chat loading screen,
 * depending on {@link #type}.
 */
public final class ChanHeaderLambda implements kotlin.jvm.functions.Function2 {

    public final int type;

    public final Object target;

    public ChanHeaderLambda(int flags, int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int type = this.type;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Integer) changed).intValue();
        // For type 0 the target must be an IFullChan, and for any other type it must be a
        // Modifier. Giving the wrong object for a type throws ClassCastException at the cast.
        switch (type) {
            case 0:
                int buttonFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                ChanJoinComponents.JoinButton((IFullChan) this.target, composer, buttonFlags);
                return kotlin.Unit.INSTANCE;
            default:
                int loadingFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                ChatLoadingKt.ChatLoadingScreen((androidx.compose.ui.Modifier) this.target, composer, loadingFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
