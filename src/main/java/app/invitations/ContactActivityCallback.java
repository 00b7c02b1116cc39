package app.invitations;

public final class ContactActivityCallback implements d.b_2 {
    public final BaseInvitationContactActivity activity;

    public ContactActivityCallback(BaseInvitationContactActivity activity) {
        this.activity = activity;
    }

    /**
     * Every callback forwards to inject, which injects only once.
     */
    @Override
    public final void a(b.k_2 context) {
        this.activity.inject();
    }
}
