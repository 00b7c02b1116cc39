/*
 * Dispatches on kind to one of six parameterless providers, each reading from or acting on the
 * captured target. Four branches compute a value: 0 gives a password-needed flag, 1 a store entry
 * from fragment arguments, 3 a PDF attachment, and the default the count of completed survey tabs.
 * Branches 2 and 4 start work on a view model and return Unit. Branch 4 saves only when the form
 * validates and all four required fields have values.
 */
package app.forms2

import androidx.lifecycle.viewModelScope
import androidx.core.os.BundleCompat
import extensions.getParcelableCompat
import app.ui.pdfviewer.PdfViewerAttachment
import app.store.KeyedStoreEntry
import patient.survey.TabState
import app.team.directory.saveOrganizations
import fr.syvator.app.domain.entities.AccountInvitation
import fr.syvator.app.domain.entities.Organization
import fr.syvator.app.domain.entities.WrappedOrg
import fr.syvator.app.store.MessageStoreKey
import app.chat.MessageNotSentDialogFragment
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel
import fr.syvator.app.ui.chat.module.minedex.RememberFormAction
import fr.syvator.app.ui.media.pdf.PdfViewerActivity
import fr.syvator.app.ui.register.RegisterFormViewModel
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormViewModel
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField
import kotlinx.coroutines.launch

class ValueProvider(val kind: Int, val target: Any?) : () -> Any? {
	override fun invoke(): Any? {
		when (kind) {
			0 -> {
				val viewModel = target as RegisterFormViewModel
				// A password is needed only when there is no SSO state and either no invitation
				// exists or the invitation requires one; a null isPasswordRequired counts as not
				// required.
				val value = viewModel.invitationState.value as AccountInvitation?
				return viewModel.ssoState.value == null &&
						(value == null || value.isPasswordRequired == true)
			}

			1 -> {
				val fragment = target as MessageNotSentDialogFragment
				val key = BundleCompat.getParcelable(fragment.requireArguments(), "key", MessageStoreKey::class.java)
				var result: KeyedStoreEntry? = null
				// Both the parcelable key and the messageId string must be present; if either is
				// missing, the result is null.
				if (key != null) {
					val string = fragment.requireArguments().getString("messageId")
					if (string != null) {
						result = KeyedStoreEntry(key, string)
					}
				}
				return result
			}

			2 -> {
				val viewModel = target as MineDexPatientViewModel
				viewModel.viewModelScope.launch(block = RememberFormAction(viewModel))
				return Unit
			}

			3 -> {
				val intent = (target as PdfViewerActivity).intent
				// A missing attachment extra throws instead of returning null.
				return intent.getParcelableCompat("attachment", PdfViewerAttachment::class.java)
					?: throw IllegalStateException("Attachment can't be null in PdfViewerActivity")
			}

			4 -> {
				val viewModel = target as TeamSettingsProfessionalInformationOrganizationFormViewModel
				// An empty result from validate() means there are no errors; any error skips
				// saving entirely.
				if (viewModel.form.validate().isEmpty()) {
					val form = viewModel.form
					// Each tag lookup yields null for a missing field or one of another type,
					// which stops the save for these four required values.
					val name = (form.getFieldByTag("name") as? InputField)?.value as String?
					val identifierType = (form.getFieldByTag("identifier-type") as? DropDownField)?.value as String?
					val identifierValue = (form.getFieldByTag("identifier-value") as? InputField)?.value as String?
					val address = (form.getFieldByTag("address") as? InputField)?.value as String?
					if (name != null && identifierType != null && identifierValue != null && address != null) {
						// Phone fields contribute their formatted text, and the optional contact
						// values may stay null.
						val organizationPhone = ((form.getFieldByTag("organization-phone") as? PhoneField)?.value as PhoneData?)?.formatted
						val organizationEmail = (form.getFieldByTag("organization-email") as? InputField)?.value as String?
						val organizationFax = ((form.getFieldByTag("organization-fax") as? PhoneField)?.value as PhoneData?)?.formatted
						val servicePhone = ((form.getFieldByTag("service-phone") as? PhoneField)?.value as PhoneData?)?.formatted
						val serviceEmail = (form.getFieldByTag("service-email") as? InputField)?.value as String?
						val serviceFax = ((form.getFieldByTag("service-fax") as? PhoneField)?.value as PhoneData?)?.formatted
						val identifier = Organization.Identifier(identifierType, identifierValue)
						val organization = Organization(
							viewModel.key, address, identifier, name, organizationEmail, serviceEmail,
							organizationFax, serviceFax, organizationPhone, servicePhone
						)
						// An existing wrapper keeps its other data and has only its organization
						// replaced; otherwise a new wrapper starts with two empty lists and true.
						val existing = viewModel.wrappedOrg
						val org = if (existing != null) {
							existing.copy(organization = organization)
						} else {
							WrappedOrg(organization, emptyList(), emptyList(), true)
						}
						// putOnSave chooses between sending the organization through the view
						// model and saving it in a coroutine in the view model's scope.
						if (viewModel.putOnSave) {
							viewModel.sendOrganization(org)
						} else {
							viewModel.viewModelScope.launch { saveOrganizations(viewModel, org) }
						}
					}
				}
				return Unit
			}

			else -> return (target as TabState).surveyCompleteTabs.size
		}
	}
}
