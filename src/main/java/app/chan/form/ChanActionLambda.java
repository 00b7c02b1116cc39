package app.chan.form;

import fr.syvator.app.domain.entities.Chan;

/**
 * Composes a single chan item.
 */
public final class ChanActionLambda implements el.p_2 {
    public final Chan chan;
    public final el.l_2 callback;

    /**
     * The chan and callback are stored as given and passed unchanged to renderChanItem on every
     * invoke.
     */
    public ChanActionLambda(Chan chan, el.l_2 callback, int flags) {
        this.chan = chan;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        c1.k_2 composer = (c1.k_2) composerObject;
        ((Integer) changed).intValue();
        int itemFlags = bm.a_2.n(1);
        ChanItemKt.renderChanItem(this.chan, this.callback, composer, itemFlags);
        return qk.f0_2.a;
    }
}
