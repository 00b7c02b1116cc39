/*
 * Hands the details fragment's Content composable to Compose. It captures the state, the action
 * callback, the padding, the attachment opener and a changed value, and passes them with the
 * current Composer each time it is invoked.
 */
package app.support;

import androidx.compose.runtime.Composer;

import app.ui2.AttachmentOpener;

import fr.syvator.app.ui.videoconferencing.details.VideoConferencingDetailsFragment;
import fr.syvator.app.ui.videoconferencing.details.ViewState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class VideoConferencingContentLambda implements Function2 {
    public final VideoConferencingDetailsFragment fragment;
    public final ViewState state;
    public final Function1 onAction;
    public final androidx.compose.foundation.layout.PaddingValues paddingValues;
    public final AttachmentOpener attachmentOpener;
    /**
     * Changed flags supplied by the caller; invoke adjusts these instead of using its incoming
     * int.
     */
    public final int changed;

    public VideoConferencingContentLambda(VideoConferencingDetailsFragment videoConferencingDetailsFragment, ViewState viewState, Function1 function1, androidx.compose.foundation.layout.PaddingValues paddingValues, AttachmentOpener attachmentOpener, int i) {
        this.fragment = videoConferencingDetailsFragment;
        this.state = viewState;
        this.onAction = function1;
        this.paddingValues = paddingValues;
        this.attachmentOpener = attachmentOpener;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the low bit of the stored flags before they go through androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags. For example, a
        // stored 4 becomes 5.
        int changed1 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The captured arguments go in construction order, followed by the Composer and the
        // adjusted flags.
        this.fragment.Content(this.state, this.onAction, this.paddingValues, this.attachmentOpener, composer, changed1);
        return Unit.INSTANCE;
    }
}
