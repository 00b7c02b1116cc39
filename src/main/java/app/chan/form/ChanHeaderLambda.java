package app.chan.form;

import fr.syvator.app.domain.entities.IFullChan;
import fr.syvator.app.ui.chan.ChanJoinComponents;

import app.ui.ChatLoadingKt;

/**
 * Composable lambda rendering either the chan join button or the chat loading screen,
 * depending on {@link #type}.
 */
public final class ChanHeaderLambda implements el.p_2 {

    /**
     * 0 treats target as an IFullChan for the join button, and any other value treats it as a
     * modifier for the loading screen.
     */
    public final int type;

    public final Object target;

    public ChanHeaderLambda(int flags, int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        int type = this.type;
        c1.k_2 composer = (c1.k_2) composerObject;
        ((Integer) changed).intValue();
        // A target of the wrong kind fails with ClassCastException here, not in the constructor.
        switch (type) {
            case 0:
                int buttonFlags = bm.a_2.n(1);
                ChanJoinComponents.JoinButton((IFullChan) this.target, composer, buttonFlags);
                return qk.f0_2.a;
            default:
                int loadingFlags = bm.a_2.n(7);
                ChatLoadingKt.ChatLoadingScreen((androidx.compose.ui.d_2) this.target, composer, loadingFlags);
                return qk.f0_2.a;
        }
    }
}
