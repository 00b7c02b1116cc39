/*
 * Context-available listener that keeps its activity and calls inject on it each time a context
 * arrives; the activity's injected flag stops any repeat from injecting again.
 */
package app.invitations;

public final class ContactActivityCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseInvitationContactActivity activity;

    public ContactActivityCallback(BaseInvitationContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        this.activity.inject();
    }
}
