/*
 * A single Function1 that picks one of five behaviours by kind, casting param and owner to the
 * types that case expects. Cases return a Boolean read from a view model's state, Unit after
 * filling a field or building a group, or an EmptyDisposable after requesting focus. Pairing a
 * kind with the wrong owner or param type throws ClassCastException when invoked, not when
 * constructed.
 */
package app.ui.auth

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.invitations.ComposeViewField
import app.prescription.filter.PrescriptionHomeFiltersViewModel
import app.text.StringResource
import app.ui.form2.DualButtonField
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.invitations.InvitationButtonAppearance
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.register.RegisterFormViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.phone
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.fields.InputField
import fr.syvator.app.R

/**
 * kind selects the case; owner must match it: FocusRequester for 0, RegisterFormViewModel for 1,
 * PrescriptionHomeFiltersViewModel for 2, PrilaTorViewModel for 3, and ContactAddViewModel for any
 * other value.
 */
class FormLambda(val kind: Int, val owner: Any) : Function1<Any?, Any?> {
    override operator fun invoke(param: Any?): Any? {
        when (kind) {
            // Resume effect: focus is requested on every resume, and the returned result does
            // nothing on pause or dispose. The param cast only checks that it is a
            // LifecycleResumePauseEffectScope.
            0 -> {
                (param as LifecycleResumePauseEffectScope)
                (owner as androidx.compose.ui.focus.FocusRequester).requestFocus(); return EmptyDisposable()
            }

            // Form condition that is true whenever the register state's isGeneric is non-null,
            // whatever its value; the form itself is not read.
            1 -> {
                val form = param as Form;
                return (owner as RegisterFormViewModel).uiStateReadOnly.value.isGeneric != null
            }

            // Copies the current prescriber name filter into the input field's value, overwriting
            // whatever the field held.
            2 -> {
                val field = param as InputField;
                field.value = (owner as PrescriptionHomeFiltersViewModel).filters.prescriberName; return Unit
            }

            3 -> {
                // Builds the contact-invitation edit group with a fixed tag. Condition.False keeps
                // it hidden unless something replaces the condition. Its fields are a warning
                // view, a verification label, a switch, the name, email and phone inputs, and the
                // ignore and invite buttons.
                val builder = param as GroupBuilder
                builder.tag = "contact-invitations-edit-group"
                builder.isVisibleCondition = Condition.False

                // Both buttons call back into the same PrilaTorViewModel: the left one
                // ignores the invitation and the right one retries it.
                with(builder) {
                    +ComposeViewField("contact-invitation-warning")
                    +label(tag = "contact-invitation-verification") { }

                    +switch(
                        tag = "contact-invitation-generic",
                        label = StringResource("", kotlinx.collections.immutable.persistentListOf())
                    ) { }

                    // Each label is added right before the field it titles
                    +label(label = StringResource(R.string.lastname)) { }
                    +input(
                        tag = "contact-invitation-lastname",
                        label = StringResource(R.string.lastname_label)
                    ) { }
                    +label(label = StringResource(R.string.firstname)) { }
                    +input(
                        tag = "contact-invitation-firstname",
                        label = StringResource(R.string.firstname_label)
                    ) { }
                    +label(label = StringResource(R.string.email)) { }
                    +input(
                        tag = "contact-invitation-email",
                        label = StringResource(R.string.email)
                    )
                    +label(label = StringResource(R.string.phone)) { }
                    +phone(
                        tag = "contact-invitation-phone"
                    )
                    +DualButtonField(
                        leadingText = StringResource(R.string.invitation_contact_invitation_step_ignore),
                        trailingText = StringResource(R.string.invite),
                        appearance = { InvitationButtonAppearance() },
                        onLeadingClick = (owner as PrilaTorViewModel)::ignoreContactInvitation,
                        onTrailingClick = (owner as PrilaTorViewModel)::retryContactInvitation,
                    )
                }


                return Unit
            }

            else -> {
                // Fallback for every kind other than 0 to 3: true while no invitation search
                // request is loading. The cast to ContactAddViewModel.State throws if uiState
                // holds another type.
                val form = param as Form;
                return !((owner as ContactAddViewModel).uiState.value as ContactAddViewModel.State).searchInvitationReqLoading
            }
        }
    }
}
