package app.forms;

import fr.syvator.app.ui.videoconferencing.share.ShareComposables;

import app.ui.search.AggregatedUserSearchItem;

/**
 * Adapter with two arguments that draws ShareComposables.UserItem for the captured state and
 * content. The callbackContext argument is not stored.
 */
public final class ShareBottomSheetLambda implements kotlin.jvm.functions.Function2 {

    public final AggregatedUserSearchItem state;

    public final kotlin.jvm.functions.Function2 content;

    public ShareBottomSheetLambda(final AggregatedUserSearchItem state, final kotlin.jvm.functions.Function2 content, int callbackContext) {
        super();
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();
        ShareComposables.UserItem(state, content, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return kotlin.Unit.INSTANCE;
    }
}
