/*
 * Holds a video conference item and a Function0 until invoked with a Composer, then calls
 * ChoiceRow with them, so the row can be passed where a two-argument composable function is
 * expected.
 */
package app.conference;

import app.util.CodecLogUtils;

import app.util2.Composer;

import functions.Function0;
import functions.Function2;

import app.ui.search.ListItems;

import core.Unit;

public final class CompositionLambda implements Function2 {
    public final /* synthetic */ ListItems.VideoConferenceItem f$0;
    public final /* synthetic */ Function0 f$1;

    public /* synthetic */ CompositionLambda(ListItems.VideoConferenceItem videoConferenceItem, Function0 function0, int flags) {
        this.f$0 = videoConferenceItem;
        this.f$1 = function0;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        ((Integer) second).getClass();
        int changed = CodecLogUtils.spreadBits(1);
        RecurrenceComposablesKt.ChoiceRow(this.f$0, this.f$1, composer, changed);
        return Unit.INSTANCE;
    }
}
