/*
 * Hands the read-only fragment's content rendering to Compose. It captures the fragment, a view
 * state and an action callback, and on each invocation calls the fragment's renderContent with
 * them and the current Composer.
 */
package app.support;

import androidx.compose.runtime.Composer;

import fr.syvator.app.ui.videoconferencing.details.ViewState;
import fr.syvator.app.ui.videoconferencing.details.VideoConferencingReadOnlyMBSFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReadOnlyMbsContentLambda implements Function2 {
    public final VideoConferencingReadOnlyMBSFragment fragment;
    /**
     * Fixed at construction, so rendering a newer state needs a new instance.
     */
    public final ViewState state;
    public final Function1 onAction;

    /**
     * The trailing int is not stored. renderContent always gets androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public ReadOnlyMbsContentLambda(VideoConferencingReadOnlyMBSFragment videoConferencingReadOnlyMBSFragment, ViewState viewState, Function1 function1, int i) {
        this.fragment = videoConferencingReadOnlyMBSFragment;
        this.state = viewState;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        VideoConferencingReadOnlyMBSFragment videoConferencingReadOnlyMBSFragment = this.fragment;
        ViewState viewState = this.state;
        Function1 function1 = this.onAction;
        // The final 0 is the same constant on every call.
        videoConferencingReadOnlyMBSFragment.renderContent(viewState, function1, composer, changed1, 0);
        return Unit.INSTANCE;
    }
}
