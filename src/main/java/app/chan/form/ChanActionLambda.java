/*
 * Renders one chan row in Compose. invoke takes the Composer and an Integer of changed flags, then
 * passes the captured chan and callback to ChanItemKt.renderChanItem with flags from
 * updateChangedFlags(1), and returns Unit.
 */
package app.chan.form;

import fr.syvator.app.domain.entities.Chan;

/**
 * Composes a single chan item.
 */
public final class ChanActionLambda implements kotlin.jvm.functions.Function2 {
    public final Chan chan;
    public final kotlin.jvm.functions.Function1 callback;

    public ChanActionLambda(Chan chan, kotlin.jvm.functions.Function1 callback, int flags) {
        this.chan = chan;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Integer) changed).intValue();
        int itemFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        ChanItemKt.renderChanItem(this.chan, this.callback, composer, itemFlags);
        return kotlin.Unit.INSTANCE;
    }
}
