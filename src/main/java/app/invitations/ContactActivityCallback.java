package app.invitations;

public final class ContactActivityCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BaseInvitationContactActivity activity;

    public ContactActivityCallback(BaseInvitationContactActivity activity) {
        this.activity = activity;
    }

    /**
     * Every callback forwards to inject, which injects only once.
     */
    @Override
    public final void a(androidx.activity.ComponentActivity context) {
        this.activity.inject();
    }
}
