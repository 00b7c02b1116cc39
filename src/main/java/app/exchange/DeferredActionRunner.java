/*
 * Runs one deferred action on target, chosen by kind, and returns Unit in every branch. Kind 0
 * asks an ExchangeDetailsViewModel to load an archive, 1 posts a fresh Event wrapping Unit, 2
 * calls target as a function and drops its result, and any other value registers a WebViewState.
 */
package app.exchange;

import fr.syvator.app.ui.prescription.main.PrescriptionMainScreenKt;

import results.Event;

import app.snooze2.NotificationSettingsViewModel;

public final class DeferredActionRunner implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Must match target's type for the branch it selects; a mismatch makes the cast in invoke
     * throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public DeferredActionRunner(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final kotlin.Unit invoke() {
        kotlin.Unit unit;
        switch (this.kind) {
            case 0: {

                ArchiveAction.Load loadAction = ArchiveAction.Load.INSTANCE;
                ((ExchangeDetailsViewModel) this.target).dispatch(loadAction);

                return kotlin.Unit.INSTANCE;
            }
            case 1:
                ((NotificationSettingsViewModel) this.target).events.setValue(new Event<>(unit = kotlin.Unit.INSTANCE));

                return unit;
            case 2:
                ((kotlin.jvm.functions.Function0) this.target).invoke();

                return kotlin.Unit.INSTANCE;
            default:

                PrescriptionMainScreenKt.registerWebView((com.google.accompanist.web.WebViewState) this.target);

                return kotlin.Unit.INSTANCE;
        }
    }

}
