/*
 * When invoked, it leaves the contact screen by finishing the activity.
 */
package fr.syvator.app.ui.invitations

internal class ContactFinishReference(
    private val activity: InvitationContactActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
