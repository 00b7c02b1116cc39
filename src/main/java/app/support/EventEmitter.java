/*
 * Sends a fixed value to the captured callback and returns Unit: ViewAction.Cancel when id is 0
 * and null for every other id, so the callback must accept a null argument.
 */
package app.support;

import fr.syvator.app.ui.videoconferencing.details.ViewAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventEmitter implements Function0 {
    public final int id;
    public final Function1 callback;

    public EventEmitter(int i, Function1 function1) {
        this.id = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        if (this.id != 0) {
            this.callback.invoke(null);
        } else {
            this.callback.invoke(ViewAction.Cancel.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
