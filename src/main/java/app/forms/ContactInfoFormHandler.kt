/*
 * Dispatches one-argument callbacks on caseIndex for several screens: it sets toggle states,
 * starts a chan join, fills a last-name input, adds a reminder form group, decides a business
 * option, hides the keyboard, and builds a contact info section. The argument and `$receiver` are
 * cast per branch, so each index needs objects of the matching types. The contact section's labels
 * are added in a fixed order. The email and phone blocks appear only when their lists hold items.
 */
package app.forms

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import contactinfo.EmailsParagraphStyle
import contactinfo.PhonesParagraphStyle
import contactinfo.SectionLabelStyle

import contacts.ContactEditor

import formsections.FormSectionContent

import app.ui.form.ElementHelpers

import fr.syvator.app.R
import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.IFullChan
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chan.ChanJoinFragment
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.chat.ChatMessageReminderFragment
import fr.syvator.app.ui.invitations.PrilaTorViewModel

import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.InputField

import kotlinx.coroutines.launch

import lists.ListContent


import strings.StringTexts

import app.text.StringResource

import toggles.ToggleState

/**
 * Indexes without their own branch, 4 included, build the contact section in the else branch.
 */
class ContactInfoFormHandler(val caseIndex: Int, val `$receiver`: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val receiver = `$receiver`
        when (caseIndex) {
            0 -> {
                (receiver as MutableState<Boolean>).value = p1 as Boolean
                return Unit
            }
            1 -> {
                val chan = p1 as IFullChan
                val fragment = receiver as ChanJoinFragment
                val viewModel = fragment.viewModel
                val teamSlug = fragment.navArgs.team
                val chanSlug = fragment.navArgs.slug
                // The store key is built from the team and chan slugs in the fragment's navigation
                // arguments.
                val key = TeamStoreKey(teamSlug, chanSlug)
                val uiState = viewModel.uiState
                // Only one join request at a time
                if (!uiState.value.requestLoading) {
                    // The loading flag is set before join is called, so a second call while the
                    // first request runs sees true and does nothing.
                    uiState.value = uiState.value.copy(requestLoading = true)
                    viewModel.join(chan, key)
                }
                return Unit
            }
            2 -> {
                (receiver as ToggleState).value = p1 as Boolean
                return Unit
            }
            3 -> {
                val field = p1 as InputField
                // Copies the edited contact's last name into the field, whatever that value is.
                field.value = (receiver as ContactEditor).contact.lastname
                return Unit
            }
            5 -> {
                val builder = p1 as FormBuilder
                val fragment = receiver as ChatMessageReminderFragment
                // Adds a single group whose content is built by FormSectionContent with index 2
                // and the reminder fragment.
                with(builder) {
                    +group(FormSectionContent(2, fragment))
                }
                return Unit
            }
            6 -> {
                // The form is only cast and never read, so a non-Form argument still throws.
                p1 as Form
                val viewModel = receiver as PrilaTorViewModel
                // True only when the inviter has the right and "pandalab-business" is chosen. If
                // either is missing, the result is false.
                return if (!viewModel.hasRight("pandalab-business-marketing", null) ||
                    !viewModel.isSelected("pandalab-business")
                ) false else true
            }
            7 -> {
                p1 as KeyboardActionScope
                (receiver as SoftwareKeyboardController?)?.hide()
                return Unit
            }
            else -> {
                // Builds the contact section in this order: title, last-name label, last name,
                // first-name label, first name, then the email and phone blocks.
                val builder = p1 as GroupBuilder
                val labelStyle = SectionLabelStyle
                with(builder) {
                    +label(
                        label = ElementHelpers.resourceAfter(
                            builder,
                            title(text = StringResource(R.string.contact_info_bottom_sheet_title)),
                            R.string.contact_info_bottom_sheet_lastname_label,
                        ),
                        appearance = labelStyle,
                    )
                    // The receiver must be an AggregatedContact for this branch.
                    val contact = receiver as AggregatedContact
                    val lastname = contact.lastname
                    +label(
                        label = ElementHelpers.resourceAfter(
                            builder,
                            label(text = if (lastname != null) StringTexts.from(lastname) else null),
                            R.string.contact_info_bottom_sheet_firstname_label,
                        ),
                        appearance = labelStyle,
                    )
                    val firstname = contact.firstname
                    +label(text = if (firstname != null) StringTexts.from(firstname) else null)
                    val emails = contact.emails
                    // A null or empty list skips both its label and its paragraph: with no emails
                    // and one phone, only the phone block is added.
                    if (emails != null && !emails.isEmpty()) {
                        +label(label = StringResource(R.string.contact_info_bottom_sheet_emails_label), appearance = labelStyle)
                        +paragraph(appearance = EmailsParagraphStyle, init = { ListContent(7, contact).invoke(this) })
                    }
                    val phones = contact.phones
                    if (phones != null && !phones.isEmpty()) {
                        +label(label = StringResource(R.string.contact_info_bottom_sheet_phones_label), appearance = labelStyle)
                        +paragraph(appearance = PhonesParagraphStyle, init = { app.hilt.base.FormActionLambda(13, contact).invoke(this) })
                    }
                }
                return Unit
            }
        }
    }
}
