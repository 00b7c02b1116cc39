/*
 * Stores the fragment with padding values, a modifier and a one-argument callback. When invoked
 * with a Composer, it renders the fragment's recurrenceContent with them, so that content can be
 * handed over as a two-argument composable function.
 */
package app.conference;

import image.decode.ComposePaddingValues;

import app.util2.Composer;

import functions.Function1;
import functions.Function2;

import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment;

import core.Unit;

import app.util.CodecLogUtils;

public final class VideoConferencingContent implements Function2 {
    public final /* synthetic */ VideoConferencingHomeFragment f$0;
    public final /* synthetic */ ComposePaddingValues f$1;
    public final /* synthetic */ androidx.compose.ui.d_2 f$2;
    public final /* synthetic */ Function1 f$3;

    public /* synthetic */ VideoConferencingContent(VideoConferencingHomeFragment videoConferencingHomeFragment, ComposePaddingValues composePaddingValues, androidx.compose.ui.d_2 modifier, Function1 function1, int flags) {
        this.f$0 = videoConferencingHomeFragment;
        this.f$1 = composePaddingValues;
        this.f$2 = modifier;
        this.f$3 = function1;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int changed = CodecLogUtils.spreadBits(49);
        this.f$0.recurrenceContent(this.f$1, this.f$2, this.f$3, composer, changed);
        return Unit.INSTANCE;
    }
}
