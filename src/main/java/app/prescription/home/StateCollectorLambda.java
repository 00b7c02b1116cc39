/*
 * A composable-call adapter that renders PrescriptionViewsKt.Section for a tab state, with its
 * list callbacks and content lambda. It uses the Composer taken from the first invoke argument.
 */
package app.prescription.home;

import app.util.CodecLogUtils;
import app.util2.Composer;

import composable.ComposeContentFn;

import functions.Function2;

import runtime.Unit;

public final class StateCollectorLambda implements Function2 {

    public final PrescriptionHomeState.TabState tabState;

    public final PrescriptionListCallbacks callbacks;

    public final ComposeContentFn content;

    public StateCollectorLambda(PrescriptionHomeState.TabState tabState, PrescriptionListCallbacks prescriptionListCallbacks, ComposeContentFn composeContentFn, int i) {
        this.tabState = tabState;
        this.callbacks = prescriptionListCallbacks;
        this.content = composeContentFn;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word comes from the fixed value 385 through CodecLogUtils.spreadBits, so it is
        // the same on every call.
        PrescriptionViewsKt.Section(this.tabState, this.callbacks, this.content, composer, CodecLogUtils.spreadBits(385));
        return Unit.INSTANCE;
    }
}
