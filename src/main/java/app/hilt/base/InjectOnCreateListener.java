package app.hilt.base;

/**
 * Runs the activity's injection once a context is available.
 */
public final class InjectOnCreateListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final InjectedComponentActivity owner;

    public InjectOnCreateListener(InjectedComponentActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        // The context argument is unused; repeated calls inject only once, since inject() checks a
        // flag.
        owner.inject();
    }
}
