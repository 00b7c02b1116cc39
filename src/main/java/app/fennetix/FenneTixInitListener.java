/*
 * Forwards the context-available callback to the activity's inject; FenneTixBaseActivity registers
 * this listener in its constructor, and inject ignores every call after the first.
 */
package app.fennetix;

public final class FenneTixInitListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final FenneTixBaseActivity activity;

    public FenneTixInitListener(FenneTixBaseActivity fenneTixActivity) {
        this.activity = fenneTixActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context value) {
        this.activity.inject();
    }
}
