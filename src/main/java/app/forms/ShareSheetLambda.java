package app.forms;

import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType;
import fr.syvator.app.ui.videoconferencing.share.ShareComposables;

public final class ShareSheetLambda implements kotlin.jvm.functions.Function2 {

    public final VideoConferencingShareType shareType;

    public final UiState stateHolder;

    public final androidx.compose.foundation.layout.PaddingValues style;

    public final kotlin.jvm.functions.Function1 onSelected;

    public final int flags;

    public ShareSheetLambda(
        VideoConferencingShareType shareType,
        UiState stateHolder,
        androidx.compose.foundation.layout.PaddingValues style,
        kotlin.jvm.functions.Function1 onSelected,
        int flags
    ) {
        super();
        this.shareType = shareType;
        this.stateHolder = stateHolder;
        this.style = style;
        this.onSelected = onSelected;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();
        // Bit 1 is always set on flags before the call: flags 6 becomes 7, and flags 7 stays 7.
        ShareComposables.ShareSearchBar(shareType, stateHolder, style, onSelected, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return kotlin.Unit.INSTANCE;
    }

}
