package app.forms;

import app.exchange2.ExchangeItemKt;

import fr.syvator.app.domain.entities.AggregatedExchangeImpl;
import fr.syvator.app.domain.entities.Chan;
import fr.syvator.app.ui.videoconferencing.share.ShareComposables;

public final class ChanShareLambda implements kotlin.jvm.functions.Function2 {

    public final int type;

    public final Object item;

    public final kotlin.Function content;

    public ChanShareLambda(final Object item, final kotlin.Function content, int callbackContext, final int type) {
        super();
        this.type = type;
        this.item = item;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();
        // Type 0 requires a Chan item and an kotlin.jvm.functions.Function2 content. Every other type requires an
        // AggregatedExchangeImpl and an kotlin.jvm.functions.Function0. A mismatch throws at the cast.
        switch (type) {
            case 0:
                ShareComposables.ChanItem((Chan) item, (kotlin.jvm.functions.Function2) content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;
            default:
                ExchangeItemKt.ExchangeItem((AggregatedExchangeImpl) item, (kotlin.jvm.functions.Function0) content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return kotlin.Unit.INSTANCE;

        }
    }

}
