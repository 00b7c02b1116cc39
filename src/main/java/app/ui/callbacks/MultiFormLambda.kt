/*
 * Performs one of eight UI actions chosen by kind, casting the argument and owner to whatever that
 * branch expects. The small branches push a measured height, a boolean or field text into state or
 * a callback, report whether an upload is idle, or fill a date field from a chat-message filter.
 * Kind 3 assembles a filters form from groups built by other kind-dispatching callbacks bound to
 * the same view model. Kind 6 builds the full organization form for a professional-information
 * settings view model. Every other kind adds a create button that submits a video-conferencing
 * view model.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.callbacks

import app.compose.DispatchingLambda
import app.fields.EmailRule
import app.forms2.ValueProvider
import app.forms2.SubmitAction
import app.forms2.FormFieldConfigurer
import app.support.FormBuilderLambda
import app.text.StringResource
import strings.BoolReprHelper
import app.ui.form.FormHelpers
import fr.syvator.app.ui.form.setTagAndLabel
import app.ui.form.LabelFieldHelpers
import app.update.DateConverter
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.R
import fr.syvator.app.domain.entities.OrganizationIdentifierType
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.ui.chat.module.minedex.MineDexPatientViewModel
import app.prescription.filter.MineDexHomeFiltersViewModel
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormViewModel
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormViewModel.ButtonAppearanceFactory
import fr.syvator.app.ui.team.profession.TeamSettingsProfessionalInformationOrganizationFormViewModel.TextareaAppearanceFactory
import fr.syvator.app.ui.videoconferencing.creation.VideoConferencingCreationViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.IsValidPhoneRule
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.*
import io.github.brarotro.kotoseform.fields.*
import androidx.compose.ui.unit.IntSize
import java.time.LocalDate

class MultiFormLambda(
    val kind: Int,
    val owner: Any,
) : Function1<Any?, Any?> {

    override fun invoke(arg0: Any?): Any? {
        return when (kind) {
            0 -> {
                // low 32 bits of the packed value
                val height = ((arg0 as IntSize).packedValue and 0xffffffffL).toInt()
                val heightState = owner as MutableIntState
                // Writing intValue notifies Compose readers of this state, so anything reading it
                // recomposes with the new height.
                heightState.intValue = height
                Unit
            }
            1 -> {
                val value = arg0 as Boolean
                val state = owner as MutableState<Boolean>
                // The emitted boolean is copied into the owner's state unchanged, so the two stay
                // in step.
                state.value = value
                Unit
            }
            2 -> {
                val field = arg0 as LocalDateField
                val n2 = owner as ChatMessageSearchFilter
                val date2 = n2.date
                // This mirrors the to-bound handling in MiscLambda kind 2, but for the from bound.
                // The field gets null if the filter has no date or no from value, and otherwise
                // gets the converted LocalDate.
                val from2 = if (date2 != null) date2.from else null
                val date3: LocalDate?
                date3 = if (date2 != null) {
                    if (from2 != null) {
                        DateConverter.toLocalDate(from2)
                    } else null
                } else null
                field.value = date3
                Unit
            }
            3 -> {
                val builder = arg0 as FormBuilder
                val model = owner as MineDexHomeFiltersViewModel
                // unaryPlus is called in this order: the active-queue group from MiscLambda kind
                // 3, then FormFieldConfigurer kind 2, then FormFieldLambda kind 3, then the
                // multiple-selection group. The three groups all share the same view model.
                builder.unaryPlus(builder.group(MiscLambda(3, model) as GroupBuilder.() -> Unit))
                builder.unaryPlus(builder.group(FormFieldConfigurer(2, model) as GroupBuilder.() -> Unit))
                builder.unaryPlus(builder.group(FormFieldLambda(3, model) as GroupBuilder.() -> Unit))
                // The multiple-selection group comes from FormBuilderLambda kind 3, which gets no
                // view model.
                builder.unaryPlus(builder.multipleSelectionGroup(FormBuilderLambda(3) as MultipleSelectionGroupBuilder<String>.() -> Unit))
                Unit
            }
            4 -> {
                val value = arg0 as TextFieldValue
                val text = value.text
                val callback = owner as Function1<Any?, Any?>
                // Only the plain text is forwarded, so selection and composition are dropped.
                // Owner must be a one-argument callback.
                callback.invoke(text)
                Unit
            }
            5 -> {
                val viewModel = (owner as MineDexPatientViewModel)
                // Yields true while no upload is in progress.
                !viewModel.isUploading
            }
            6 -> {
                val builder = arg0 as GroupBuilder
                // Each field follows the same steps: build it, seed it from the view model's
                // organization, add rules, and attach it with unaryPlus.
                val nameField = builder.input(
                    "name",
                    placeholder = LabelFieldHelpers.addLabelField(
                        builder,
                        builder.label(
                            text = setTagAndLabel(
                                builder,
                                "\$this\$group",
                                "organization-group",
                                R.string.team_settings_professional_information_organization_name_title,
                            ),
                        ),
                        R.string.team_settings_professional_information_organization_name_placeholder,
                    ),
                )
                // Owner is cast once here and reused below by the buttons and the delete button's
                // visibility condition.
                val viewModel = owner as TeamSettingsProfessionalInformationOrganizationFormViewModel
                // A null organization leaves the value null, and RequiredFieldRule still demands
                // input.
                nameField.value = viewModel.organization?.name
                nameField.addRule(RequiredFieldRule())
                builder.unaryPlus(nameField)
                builder.unaryPlus(
                    builder.label(
                        text = StringResource(
                            stringRes = R.string.team_settings_professional_information_organization_identifier_title
                        ),
                    )
                )
                // One option is made per OrganizationIdentifierType entry, in declaration order.
                // Each is keyed by its raw value and shows its label. The list is presized to the
                // entry count.
                val domainType = OrganizationIdentifierType.entries
                val arrayList = ArrayList<DropdownOption<String>>(domainType.size)
                for (item in domainType) {
                    arrayList.add(DropdownOption(item.raw, StringResource(text = item.label)))
                }
                val typeField = builder.dropDown("identifier-type", arrayList)
                // Organization is read again here, and every later field is seeded from this one
                // value.
                val current = viewModel.organization
                // The preselected value is the stored identifier type, matched against the raw
                // option keys. It is null when the organization or its identifier is absent.
                typeField.value = current?.identifier?.type
                typeField.addRule(RequiredFieldRule())
                builder.unaryPlus(typeField)
                val identifierField = builder.input(
                    "identifier-value",
                    placeholder = StringResource(
                        stringRes = R.string.team_settings_professional_information_organization_identifier_placeholder
                    ),
                )
                identifierField.value = current?.identifier?.value
                identifierField.addRule(RequiredFieldRule())
                builder.unaryPlus(identifierField)
                // Besides its label and placeholder, the address field gets a textarea appearance
                // from a lambda that builds TextareaAppearanceFactory.
                val addressField = builder.input(
                    "address",
                    placeholder = LabelFieldHelpers.addLabelField(
                        builder,
                        builder.label(
                            text = StringResource(
                                stringRes = R.string.team_settings_professional_information_organization_address_title
                            ),
                        ),
                        R.string.team_settings_professional_information_organization_address_placeholder,
                    ),
                    appearance = { TextareaAppearanceFactory() },
                )
                addressField.value = current?.address
                addressField.addRule(RequiredFieldRule())
                builder.unaryPlus(addressField)
                val phoneField = builder.phone(
                    "organization-phone",
                    LabelFieldHelpers.addLabelField(
                        builder,
                        builder.label(
                            text = StringResource(
                                stringRes = R.string.team_settings_professional_information_organization_phone_title
                            ),
                        ),
                        R.string.team_settings_professional_information_organization_phone_title,
                    ),
                )
                // setPhone runs only for a non-null stored number, so a missing phone leaves the
                // field at its default instead of writing null. The fax, service phone and service
                // fax fields repeat this pattern.
                if (current != null) {
                    val phone = current.phone
                    if (phone != null) {
                        phoneField.setPhone(phone)
                    }
                }
                // This one option and the single IsValidPhoneRule object are shared by all four
                // phone fields, which validate as their value changes.
                val option = ValidationOption.ON_VALUE_CHANGE
                phoneField.validationOption = option
                val rule = IsValidPhoneRule
                phoneField.addRule(rule)
                builder.unaryPlus(phoneField)
                val emailField = builder.input(
                    "organization-email",
                    placeholder = LabelFieldHelpers.addLabelField(
                        builder,
                        builder.label(
                            text = StringResource(
                                stringRes = R.string.team_settings_professional_information_organization_email_title
                            ),
                        ),
                        R.string.team_settings_professional_information_organization_email_title,
                    ),
                    appearance = InputFieldAppearance.defaultEmail,
                )
                emailField.value = current?.email
                // Unlike the name, identifier and address fields, the email fields get EmailRule
                // but no RequiredFieldRule.
                emailField.addRule(EmailRule)
                builder.unaryPlus(emailField)
                val faxField = builder.phone(
                    "organization-fax",
                    LabelFieldHelpers.addLabelField(
                        builder,
                        builder.label(
                            text = StringResource(
                                stringRes = R.string.team_settings_professional_information_organization_fax_title
                            ),
                        ),
                        R.string.team_settings_professional_information_organization_fax_title,
                    ),
                )
                if (current != null) {
                    val fax = current.fax
                    if (fax != null) {
                        faxField.setPhone(fax)
                    }
                }
                faxField.validationOption = option
                faxField.addRule(rule)
                builder.unaryPlus(faxField)
                val servicePhoneField = builder.phone(
                    "service-phone",
                    LabelFieldHelpers.addLabelField(
                        builder,
                        builder.label(
                            text = StringResource(
                                stringRes = R.string.team_settings_professional_information_service_phone_title
                            ),
                        ),
                        R.string.team_settings_professional_information_service_phone_title,
                    ),
                )
                if (current != null) {
                    val phoneService = current.phoneService
                    if (phoneService != null) {
                        servicePhoneField.setPhone(phoneService)
                    }
                }
                servicePhoneField.validationOption = option
                servicePhoneField.addRule(rule)
                builder.unaryPlus(servicePhoneField)
                val serviceEmailField = builder.input(
                    "service-email",
                    placeholder = LabelFieldHelpers.addLabelField(
                        builder,
                        builder.label(
                            text = StringResource(
                                stringRes = R.string.team_settings_professional_information_service_email_title
                            ),
                        ),
                        R.string.team_settings_professional_information_service_email_title,
                    ),
                    appearance = InputFieldAppearance.defaultEmail,
                )
                serviceEmailField.value = current?.emailService
                serviceEmailField.addRule(EmailRule)
                builder.unaryPlus(serviceEmailField)
                val serviceFaxField = builder.phone(
                    "service-fax",
                    LabelFieldHelpers.addLabelField(
                        builder,
                        builder.label(
                            text = StringResource(
                                stringRes = R.string.team_settings_professional_information_service_fax_title
                            ),
                        ),
                        R.string.team_settings_professional_information_service_fax_title,
                    ),
                )
                if (current != null) {
                    val faxService = current.faxService
                    if (faxService != null) {
                        serviceFaxField.setPhone(faxService)
                    }
                }
                serviceFaxField.validationOption = option
                serviceFaxField.addRule(rule)
                builder.unaryPlus(serviceFaxField)
                builder.unaryPlus(
                    builder.buttonField(
                        title = StringResource(
                            stringRes = if (current == null) {
                                R.string.add
                            } else {
                                R.string.team_settings_professional_information_save
                            }
                        ),
                        onClick = ValueProvider(4, viewModel) as () -> Unit,
                    )
                )
                // The delete button uses its own ButtonAppearanceFactory appearance and runs
                // DispatchingLambda kind 7 on click.
                val deleteButton = builder.buttonField(
                    title = StringResource(
                        stringRes = R.string.team_settings_professional_information_delete
                    ),
                    appearance = { ButtonAppearanceFactory() },
                    onClick = DispatchingLambda(7, viewModel) as () -> Unit,
                )
                // The button is always added to the group, but its visibility follows the
                // FormFieldLambda kind 5 predicate over the view model.
                deleteButton.visibleCondition = Condition(
                    predicate = FormFieldLambda(5, viewModel),
                )
                builder.unaryPlus(deleteButton)
                Unit
            }
            else -> {
                val groupBuilder = arg0 as GroupBuilder
                // Any kind outside 0 to 6 lands here and needs a
                // VideoConferencingCreationViewModel owner. The button id is button-submit, and
                // clicking runs a SubmitAction bound to that model.
                groupBuilder.unaryPlus(
                    groupBuilder.buttonField(
                        "button-submit",
                        BoolReprHelper.title(groupBuilder, "\$this\$group", R.string.create),
                        onClick = SubmitAction(owner as VideoConferencingCreationViewModel),
                    )
                )
                Unit
            }
        }
    }
}
