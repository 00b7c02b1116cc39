/*
 * Compose lambda adapter: invoke takes a Composer and an Integer, then draws one composable chosen
 * by type, passing item and content through with updateChangedFlags(1). Type 0 draws
 * ShareComposables.ChanItem with a Chan and a Function2; any other type draws
 * ExchangeItemKt.ExchangeItem with an AggregatedExchangeImpl and a Function0.
 */
package app.forms;

import app.exchange2.ExchangeItemKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import fr.syvator.app.domain.entities.AggregatedExchangeImpl;
import fr.syvator.app.domain.entities.Chan;
import fr.syvator.app.ui.videoconferencing.share.ShareComposables;

public final class ChanShareLambda implements Function2 {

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
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // item and content are cast inside each branch, so a mismatch with type throws
        // ClassCastException only when invoke runs.
        switch (type) {
            case 0:
                ShareComposables.ChanItem((Chan) item, (Function2) content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ExchangeItemKt.ExchangeItem((AggregatedExchangeImpl) item, (Function0) content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;

        }
    }

}
