/*
 * Captures the arguments of the conference details content composable and, each time Compose
 * invokes it with a Composer, forwards them unchanged and in the same order to
 * ConferenceDetailsContent. The captured values are fixed at construction, so showing different
 * data needs a new instance.
 */
package app.support;

import androidx.compose.runtime.Composer;

import fr.syvator.app.domain.entities.VideoConferenceFormatted;
import fr.syvator.app.ui.videoconferencing.details.VideoConferenceDetailsKt;
import fr.syvator.app.ui.videoconferencing.details.ViewState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {
    public final VideoConferenceFormatted videoConference;
    public final ViewState.RunningInfo runningInfo;
    public final List items;
    public final List otherItems;
    public final boolean flag;
    public final c0.p1_2 paddingValues;
    public final Function0 action;
    public final Function1 onAction;

    public ContentLambda(VideoConferenceFormatted videoConferenceFormatted, ViewState.RunningInfo runningInfo, List list, List list2, boolean z, c0.p1_2 paddingValues, Function0 function0, Function1 function1, int i) {
        this.videoConference = videoConferenceFormatted;
        this.runningInfo = runningInfo;
        this.items = list;
        this.otherItems = list2;
        this.flag = z;
        this.paddingValues = paddingValues;
        this.action = function0;
        this.onAction = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed value is computed from bm.a_2.n(1) on every call rather than taken from the
        // incoming int, which is unboxed and dropped.
        int changed1 = bm.a_2.n(1);
        VideoConferenceFormatted videoConferenceFormatted = this.videoConference;
        ViewState.RunningInfo runningInfo = this.runningInfo;
        List list = this.items;
        List list2 = this.otherItems;
        boolean z = this.flag;
        c0.p1_2 paddingValues = this.paddingValues;
        Function0 function0 = this.action;
        Function1 function1 = this.onAction;
        // The Composer and the changed value come last, after the eight captured arguments in
        // constructor order.
        VideoConferenceDetailsKt.ConferenceDetailsContent(videoConferenceFormatted, runningInfo, list, list2, z, paddingValues, function0, function1, composer, changed1);
        return Unit.INSTANCE;
    }
}
