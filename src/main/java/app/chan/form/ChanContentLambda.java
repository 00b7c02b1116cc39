/*
 * A Compose content function that picks its output by type. Type 0 draws the chan join card from a
 * UI state, and any other value asks a ChatDetailsFragment to show its leave confirmation. The
 * constructor stores target, callback and argument without types, and invoke casts them to the
 * types its branch needs, so whoever builds it must pair each type with matching objects. Both
 * branches return Unit.
 */
package app.chan.form;

import fr.syvator.app.ui.chan.ChanJoinComponents;
import fr.syvator.app.ui.chan.ChanJoinViewModel;
import fr.syvator.app.ui.chat.details.ChatDetailsFragment;

/**
 * Composable lambda that either renders the chan join card or lets the chat details
 * screen show its leave confirmation, depending on {@link #type}.
 */
public final class ChanContentLambda implements kotlin.jvm.functions.Function2 {

    public final int type;

    public final Object target;

    public final kotlin.Function callback;

    public final Object argument;

    public ChanContentLambda(int flags, int type, Object target, Object argument, kotlin.Function callback) {
        this.type = type;
        this.target = target;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int type = this.type;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Integer) changed).intValue();
        // Type 0 needs a ChanJoinViewModel.UiState target, a Function1 callback and a Modifier
        // argument. Other types need a ChatDetailsFragment target and two Function0 values, and a
        // mismatch throws ClassCastException at the cast.
        switch (type) {
            case 0:
                int joinCardFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                kotlin.jvm.functions.Function1 onAction = (kotlin.jvm.functions.Function1) this.callback;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.argument;
                ChanJoinComponents.JoinCard((ChanJoinViewModel.UiState) this.target, onAction, modifier, composer, joinCardFlags);
                return kotlin.Unit.INSTANCE;
            default:
                int confirmationFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7);
                kotlin.jvm.functions.Function0 onCancel = (kotlin.jvm.functions.Function0) this.callback;
                kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) this.argument;
                ((ChatDetailsFragment) this.target).showLeaveConfirmation(onCancel, onBack, composer, confirmationFlags);
                return kotlin.Unit.INSTANCE;
        }
    }
}
