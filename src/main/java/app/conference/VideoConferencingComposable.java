/*
 * Captures the fragment, an enabled flag, padding values, a modifier and a one-argument callback.
 * When invoked with a Composer, it calls the fragment's ToolbarContent with them, so the toolbar
 * can be passed as a two-argument composable function.
 */
package app.conference;

import image.decode.ComposePaddingValues;

import app.util2.Composer;

import functions.Function1;
import functions.Function2;

import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment;

import core.Unit;

import app.util.CodecLogUtils;

public final class VideoConferencingComposable implements Function2 {
    public final /* synthetic */ VideoConferencingHomeFragment f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ ComposePaddingValues f$2;
    public final /* synthetic */ androidx.compose.ui.d_2 f$3;
    public final /* synthetic */ Function1 f$4;

    public /* synthetic */ VideoConferencingComposable(VideoConferencingHomeFragment videoConferencingHomeFragment, boolean enabled, ComposePaddingValues composePaddingValues, androidx.compose.ui.d_2 modifier, Function1 function1, int flags) {
        this.f$0 = videoConferencingHomeFragment;
        this.f$1 = enabled;
        this.f$2 = composePaddingValues;
        this.f$3 = modifier;
        this.f$4 = function1;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int changed = CodecLogUtils.spreadBits(385);
        this.f$0.ToolbarContent(this.f$1, this.f$2, this.f$3, this.f$4, composer, changed);
        return Unit.INSTANCE;
    }
}
