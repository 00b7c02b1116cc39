package fr.syvator.app.ui.contact

import androidx.lifecycle.ViewModel

/**
 * The add-contact flow that ContactCrossfadeContent and ContactStepContent draw (ContactAddViewModel is
 * the other flow, the invited user's chans): its steps and the state its screens read.
 */
class AddContactViewModel : ViewModel() {

    /**
     * [step] the step shown; [query] the new contact as typed (name, phone, email); [contacts] the consents asked of
     * it, each on or off; [invitationReqLoading] the invitation request under way (the buttons wait for it).
     */
    data class State(
        val step: Step = Step.Search,
        val query: Query = Query(),
        val contacts: List<Consent> = emptyList(),
        val invitationReqLoading: Boolean = false,
    )

    /** The new contact as typed in the configuration step. */
    data class Query(val name: String = "", val phone: String = "", val email: String = "")

    /** One consent of the new contact: its key (the label shown) and whether it is given. */
    data class Consent(val key: String, val given: Boolean = false)

    /** The flow's steps: the search form, the contact's check, its invitation form, its configuration. */
    sealed class Step {
        data object Search : Step()

        data object CheckContact : Step()

        /** The invitation form of the checked contact, [contactSlug]. */
        data class Invitation(val contactSlug: String?) : Step()

        /** The new contact's details and consents, before it is saved. */
        data class Configuration(val contactSlug: String?) : Step()
    }
}
