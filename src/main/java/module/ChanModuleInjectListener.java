/*
 * Context-available callback that calls inject on its owning ChanModuleBaseActivity. The activity
 * registers it in its constructor, so injection runs as soon as a context exists.
 */
package module;

public final class ChanModuleInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final ChanModuleBaseActivity owner;

    public ChanModuleInjectListener(ChanModuleBaseActivity chanModuleBaseActivity) {
        this.owner = chanModuleBaseActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        this.owner.inject();
    }
}
