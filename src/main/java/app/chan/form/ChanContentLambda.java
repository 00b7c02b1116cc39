package app.chan.form;

import fr.syvator.app.ui.chan.ChanJoinComponents;
import fr.syvator.app.ui.chan.ChanJoinViewModel;
import fr.syvator.app.ui.chat.details.ChatDetailsFragment;

/**
 * Composable lambda that either renders the chan join card or lets the chat details
 * screen show its leave confirmation, depending on {@link #type}.
 */
public final class ChanContentLambda implements el.p_2 {

    /**
     * Selects the branch in invoke: 0 renders the join card, and every other value shows the leave
     * confirmation.
     */
    public final int type;

    public final Object target;

    public final qk.f_2 callback;

    public final Object argument;

    public ChanContentLambda(int flags, int type, Object target, Object argument, qk.f_2 callback) {
        this.type = type;
        this.target = target;
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int type = this.type;
        c1.k_2 composer = (c1.k_2) composerObject;
        ((Integer) changed).intValue();
        // Type 0 needs callback to be a one-argument function and argument a modifier. Other types
        // need both to be no-argument functions. A mismatch fails with ClassCastException only
        // when invoked.
        switch (type) {
            case 0:
                int joinCardFlags = bm.a_2.n(385);
                el.l_2 onAction = (el.l_2) this.callback;
                androidx.compose.ui.d_2 modifier = (androidx.compose.ui.d_2) this.argument;
                ChanJoinComponents.JoinCard((ChanJoinViewModel.UiState) this.target, onAction, modifier, composer, joinCardFlags);
                return qk.f0_2.a;
            default:
                int confirmationFlags = bm.a_2.n(7);
                el.a_2 onCancel = (el.a_2) this.callback;
                el.a_2 onBack = (el.a_2) this.argument;
                ((ChatDetailsFragment) this.target).showLeaveConfirmation(onCancel, onBack, composer, confirmationFlags);
                return qk.f0_2.a;
        }
    }
}
