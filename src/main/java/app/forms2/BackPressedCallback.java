/*
 * Listener that runs the owning RegisterActivityBase's inject() as soon as a context becomes
 * available; that activity's constructor registers it.
 */
package app.forms2;

public final class BackPressedCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final RegisterActivityBase activity;

    public BackPressedCallback(RegisterActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        activity.inject();
    }
}
