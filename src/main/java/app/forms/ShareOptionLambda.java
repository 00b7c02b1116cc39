package app.forms;

import fr.syvator.app.ui.videoconferencing.share.ShareComposables;

public final class ShareOptionLambda implements kotlin.jvm.functions.Function2 {

    public final boolean enabled;

    public final kotlin.jvm.functions.Function1 onPrimary;

    public final kotlin.jvm.functions.Function1 onSecondary;

    public ShareOptionLambda(boolean enabled, kotlin.jvm.functions.Function1 onPrimary, kotlin.jvm.functions.Function1 onSecondary, int callbackContext) {
        super();
        this.enabled = enabled;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();
        final kotlin.jvm.functions.Function1 onPrimary = this.onPrimary;
        final kotlin.jvm.functions.Function1 onSecondary = this.onSecondary;

        // The last argument is always androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7), whatever the captured fields hold.
        ShareComposables.AnimatedSearchContent(enabled, onPrimary, onSecondary, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
        return kotlin.Unit.INSTANCE;
    }

}
