/*
 * A single function object whose behaviour is fixed at construction by caseIndex, with captured
 * holding the one value that case needs and p1 the value passed at call time. Cases cover building
 * a search list view model, configuring password and phone fields, returning a constant, mapping
 * module payloads to state, building two form groups, forwarding a confirmation and reacting to a
 * snackbar result. Every case reads captured and p1 when invoked, not when constructed, so later
 * changes to those objects are seen. Each case returns its result or Unit.
 */
package app.compose2

import app.prescription.documents.SearchFilterLambda
import app.ui.auth.FormFieldAction
import app.ui.form.FormHelpers
import app.ui.form.InputFieldHelpers
import app.ui.form.LabelFieldHelpers
import app.update.DateConverter
import app.ui.search.SearchListViewModel
import app.prescription.filter.ExchangeFilterState
import app.prescription.filter.ValueProvider
import app.prescription.SwitchAction
import app.prescription.MultiSupplier
import app.prescription.home.PrescriptionLambda
import app.braterel.FormGroupLambda
import app.ui.form2.LightUserField
import app.ui.form2.PasswordValidationRule
import app.ui.form2.TextInputField
import app.text.StringResource
import app.ui.auth.FormFieldAction4
import fr.syvator.app.domain.entities.ExchangeService
import io.github.brarotro.kotoseform.compose.fields.localDateFieldFormatter
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.LocalDateField
import fr.syvator.app.ui.form.setTagAndLabel
import fields.FieldFactory
import strings.BoolReprHelper
import pelbevan.ui.PelbeVanActionEvent
import androidx.compose.material3.SnackbarResult
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.directory.SpecificTeamHomeFragment
import fr.syvator.app.ui.chan.module.ChanModuleConfigViewModel
import fr.syvator.app.ui.chan.module.State as ChanModuleState
import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.chan.AsthmaConfig
import fr.syvator.app.domain.entities.chan.MineDexChanData
import fr.syvator.app.domain.entities.chan.SurveyConfig
import fr.syvator.app.domain.entities.chan.VhcConfig
import fr.syvator.app.domain.entities.pelbevan.PelbeVanSummary
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.sharedfiles.SharedFilesCreationFormViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.RequiredFieldRule
import io.github.brarotro.kotoseform.ValidationOption
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.localDatePicker
import io.github.brarotro.kotoseform.fields.PasswordField
import io.github.brarotro.kotoseform.fields.PhoneData
import io.github.brarotro.kotoseform.fields.PhoneField

/**
 * Callers must pair each caseIndex with the captured and argument types its branch casts to; a
 * mismatch throws from the as cast when the function is invoked. Any caseIndex outside 0 to 7,
 * negatives included, falls to the snackbar branch.
 */
class FormSectionLambda(val caseIndex: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // The team from navArgs is used twice, as the first argument and inside the
            // TeamStoreKey, and the entity both keys the store and selects which members are
            // listed.
            0 -> {
                val factory = p1 as SearchListViewModel.Factory
                val fragment = captured as SpecificTeamHomeFragment
                return factory.create(
                    fragment.navArgs.team,
                    TeamStoreKey(fragment.navArgs.team, fragment.navArgs.entity),
                    null,
                    SearchListIdentifier.EntityMembers(fragment.navArgs.entity),
                )
            }
            // Sets up the password field: value changes go to FormGroupLambda(1, formField), and
            // validation is set to ALWAYS. It also adds a required rule and a
            // PasswordValidationRule built on the form field's stateHolder.
            1 -> {
                val field = p1 as PasswordField
                val formField = captured as TextInputField
                field.onValueChange = FormGroupLambda(1, formField) as (String?) -> Unit
                field.validationOption = ValidationOption.ALWAYS
                field.addRule(RequiredFieldRule())
                field.addRule(PasswordValidationRule(formField.stateHolder))
                return Unit
            }
            // Ignores p1 and returns the captured flag; a null or non-Boolean captured value fails
            // the cast.
            2 -> {
                return captured as Boolean
            }
            3 -> {
                // The module is read from the view model on each call, so the mapping follows the
                // current module config.
                val module = (captured as ChanModuleConfigViewModel).moduleConfig.module
                // Each module accepts only its own payload type and returns null for anything
                // else. Modules not listed here always give null.
                when (module) {
                    ChanModule.OK_CHIMIO -> {
                        // OK_CHIMIO needs a PelbeVanSummary whose model is non-null; a summary
                        // without a model gives null, like a wrong type.
                        if (p1 is PelbeVanSummary) {
                            val model = p1.model
                            if (model != null) {
                                return ChanModuleState.ModuleData.PelbeVan(model)
                            }
                        }
                        return null
                    }
                    ChanModule.PAIN_CARE -> {
                        if (p1 !is MineDexChanData) {
                            return null
                        }
                        return ChanModuleState.ModuleData.MineDex(p1)
                    }
                    ChanModule.ASTHMA -> {
                        if (p1 !is AsthmaConfig) {
                            return null
                        }
                        return ChanModuleState.ModuleData.Asthma(p1)
                    }
                    ChanModule.SURVEY -> {
                        if (p1 !is SurveyConfig) {
                            return null
                        }
                        return ChanModuleState.ModuleData.Survey(p1)
                    }
                    ChanModule.VHC -> {
                        if (p1 !is VhcConfig) {
                            return null
                        }
                        return ChanModuleState.ModuleData.Vhc(p1)
                    }
                    else -> return null
                }
            }
            // Builds the exchange filter group. The fields in order are subject input, sender
            // selector and user field, service label and dropdown, doctor selector and user field,
            // patient name input, and the created.from and created.to date pickers. All of them
            // read or write the captured ExchangeFilterState.
            4 -> {
                val builder = p1 as GroupBuilder
                val subjectPlaceholder = LabelFieldHelpers.addLabelField(
                    builder,
                    builder.label(
                        null,
                        BoolReprHelper.title(builder, "\$this\$group", R.string.exchange_home_filter_subject_label),
                    ),
                    R.string.exchange_home_filter_subject_label,
                )
                val state = captured as ExchangeFilterState
                // Kotlin evaluates these nested arguments innermost first, so the subject input
                // and its helper calls run before the sender selector that receives them.
                builder.unaryPlus(
                    FieldFactory.selectorField(
                        builder,
                        null,
                        LabelFieldHelpers.addLabelField(
                            builder,
                            builder.label(
                                null,
                                InputFieldHelpers.addInputField(
                                    builder,
                                    builder.input("subject", null, subjectPlaceholder, init = FormFieldAction4(state)),
                                    R.string.exchange_home_filter_sender_label,
                                ),
                            ),
                            R.string.exchange_home_filter_sender_label,
                        ),
                        MultiCaseSupplier(1, state),
                    ),
                )
                builder.unaryPlus(LightUserField("sender", true, ValueProvider(0, state) as () -> Unit))
                builder.unaryPlus(builder.label(null, StringResource(R.string.exchange_home_filter_service_label)))
                // The service dropdown starts with an empty option list; its init block delegates
                // to PrescriptionLambda(4, state).
                builder.unaryPlus(builder.dropDown<ExchangeService>("service", emptyList(), null, true) { PrescriptionLambda(4, state).invoke(this) })
                builder.unaryPlus(
                    FieldFactory.selectorField(
                        builder,
                        null,
                        LabelFieldHelpers.addLabelField(
                            builder,
                            builder.label(null, StringResource(R.string.exchange_home_filter_doctor_label)),
                            R.string.exchange_home_filter_doctor_label,
                        ),
                        SwitchAction(1, state),
                    ),
                )
                builder.unaryPlus(LightUserField("doctor", true, MultiSupplier(1, state) as () -> Unit))
                // The patient name input is built inside this picker's label arguments, so it runs
                // before the created.from picker itself. The picker's initial value converts
                // state.filters.created.from and is null when created or from is null.
                builder.unaryPlus(
                    builder.localDatePicker(
                        "created.from",
                        LabelFieldHelpers.addLabelField(
                            builder,
                            builder.label(
                                null,
                                InputFieldHelpers.addInputField(
                                    builder,
                                    builder.input(
                                        "patientName",
                                        null,
                                        LabelFieldHelpers.addLabelField(
                                            builder,
                                            builder.label(null, StringResource(R.string.exchange_home_filter_patient_name_label)),
                                            R.string.exchange_home_filter_patient_name_label,
                                        ),
                                        InputFieldAppearance.default,
                                        null,
                                        SearchFilterLambda(5, state),
                                    ),
                                    R.string.exchange_home_filter_created_from_label,
                                ),
                            ),
                            R.string.exchange_home_filter_created_from_placeholder,
                        ),
                        ::localDateFieldFormatter,
                        null,
                        { value = state.filters.created?.from?.let { DateConverter.toLocalDate(it) } },
                    ),
                )
                // Unlike created.from, the created.to picker gets its initial setup from
                // ActionInvoker(5, state) instead of an inline block.
                builder.unaryPlus(
                    builder.localDatePicker(
                        "created.to",
                        LabelFieldHelpers.addLabelField(
                            builder,
                            builder.label(null, StringResource(R.string.exchange_home_filter_created_to_label)),
                            R.string.exchange_home_filter_created_to_placeholder,
                        ),
                        ::localDateFieldFormatter,
                        null,
                        ActionInvoker(5, state) as LocalDateField.() -> Unit,
                    ),
                )
                return Unit
            }
            // Builds the assignation group: a tagged label plus a user field whose action is a
            // bound reference to openUmsBottomSheet on the captured view model.
            5 -> {
                val builder = p1 as GroupBuilder
                builder.unaryPlus(
                    builder.label(
                        null,
                        setTagAndLabel(
                            builder,
                            "\$this\$group",
                            "assignation-group",
                            R.string.shared_files_detail_ums_user_label,
                        ),
                    ),
                )
                val viewModel = captured as SharedFilesCreationFormViewModel
                builder.unaryPlus(LightUserField("assignation-user", false, viewModel::openUmsBottomSheet))
                // The group's visibility condition is set to False after its fields are added.
                builder.visibleCondition = Condition.False
                return Unit
            }
            // Prefills the phone field from the partial form: a present number is parsed with
            // PhoneData.parse and a null one clears the value.
            6 -> {
                val field = p1 as PhoneField
                val phoneNumber = (captured as PrilaTorViewModel.FormAction.FormPartial).phone
                field.value = if (phoneNumber != null) PhoneData.parse(phoneNumber) else null
                return Unit
            }
            // p1 must be a Boolean. Only true forwards Confirmed to the captured callback, whose
            // return value is dropped; false does nothing.
            7 -> {
                if (p1 as Boolean) {
                    @Suppress("UNCHECKED_CAST")
                    (captured as (Any?) -> Any?).invoke(PelbeVanActionEvent.Confirmed)
                }
                return Unit
            }
            else -> {
                // Every other caseIndex expects a SnackbarResult. Ordinal 0 does nothing, 1 calls the update
                // manager, and any other value throws.
                val result = p1 as SnackbarResult
                // MainActivity is cast only in the ordinal-1 path, so a dismissed result needs no
                // activity in captured.
                val ordinal = result.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw NoWhenBranchMatchedException()
                    }
                    (captured as MainActivity).appUpdateManager.completeUpdate()
                }
                return Unit
            }
        }
    }
}
