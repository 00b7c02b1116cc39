/*
 * Holds the arguments of the read-only conference details list and forwards them in the same order
 * to DetailsList each time Compose invokes it.
 */
package app.support;

import androidx.compose.runtime.Composer;

import app.ui2.AttachmentOpener;

import fr.syvator.app.domain.entities.IAggregatedLightUser;
import fr.syvator.app.domain.entities.VideoConferenceFormatted;
import fr.syvator.app.ui.videoconferencing.details.VideoConferenceDetailsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReadOnlyContentLambda implements Function2 {
    public final VideoConferenceFormatted videoConference;
    public final IAggregatedLightUser user;
    public final List list;
    public final c0.p1_2 paddingValues;
    public final AttachmentOpener attachmentOpener;
    public final Function1 callback;

    public ReadOnlyContentLambda(VideoConferenceFormatted videoConferenceFormatted, IAggregatedLightUser iAggregatedLightUser, List list, c0.p1_2 paddingValues, AttachmentOpener attachmentOpener, Function1 function1, int i) {
        this.videoConference = videoConferenceFormatted;
        this.user = iAggregatedLightUser;
        this.list = list;
        this.paddingValues = paddingValues;
        this.attachmentOpener = attachmentOpener;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed value comes from bm.a_2.n(1) on every call; the incoming int is unboxed and
        // discarded.
        int changed1 = bm.a_2.n(1);
        VideoConferenceFormatted videoConferenceFormatted = this.videoConference;
        IAggregatedLightUser iAggregatedLightUser = this.user;
        List list = this.list;
        c0.p1_2 paddingValues = this.paddingValues;
        AttachmentOpener attachmentOpener = this.attachmentOpener;
        Function1 function1 = this.callback;
        // The Composer and the changed value follow the six captured arguments.
        VideoConferenceDetailsKt.DetailsList(videoConferenceFormatted, iAggregatedLightUser, list, paddingValues, attachmentOpener, function1, composer, changed1);
        return Unit.INSTANCE;
    }
}
