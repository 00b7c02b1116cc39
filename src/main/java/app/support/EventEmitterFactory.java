/*
 * Sends one fixed value to the captured callback, chosen by id: DetailsEvent.RetryLoadDetails for
 * 0, PinCodeModalEvent.Reset for 1 and Boolean.FALSE for any other id. The callback is untyped
 * here, so passing a value of the wrong type is not detected until the callback receives it.
 */
package app.support;

import app.ui.lock.PinCodeModalEvent;

import fr.syvator.app.ui.videoconferencing.details.DetailsEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventEmitterFactory implements Function0 {
    public final int id;
    public final Function1 callback;

    public EventEmitterFactory(int i, Function1 function1) {
        this.id = i;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.callback.invoke(DetailsEvent.RetryLoadDetails.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(PinCodeModalEvent.Reset.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
