package app.forms;

import app.exchange2.ExchangeItemKt;

import fr.syvator.app.domain.entities.AggregatedExchangeImpl;
import fr.syvator.app.domain.entities.Chan;
import fr.syvator.app.ui.videoconferencing.share.ShareComposables;

public final class ChanShareLambda implements el.p_2 {

    public final int type;

    public final Object item;

    public final qk.f_2 content;

    public ChanShareLambda(final Object item, final qk.f_2 content, int callbackContext, final int type) {
        super();
        this.type = type;
        this.item = item;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final c1.k_2 composer = (c1.k_2) o;
        ((Integer) o2).intValue();
        // Type 0 requires a Chan item and an el.p_2 content. Every other type requires an
        // AggregatedExchangeImpl and an el.a_2. A mismatch throws at the cast.
        switch (type) {
            case 0:
                ShareComposables.ChanItem((Chan) item, (el.p_2) content, composer, bm.a_2.n(1));
                return qk.f0_2.a;
            default:
                ExchangeItemKt.ExchangeItem((AggregatedExchangeImpl) item, (el.a_2) content, composer, bm.a_2.n(1));
                return qk.f0_2.a;

        }
    }

}
