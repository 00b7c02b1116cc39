/*
 * Routes many small form and UI callbacks through one Function1: kind picks the branch, and target
 * carries the captured object. Some branches write a value into a state, a field or a callback.
 * Others build form groups for shared file filters, prescription filters, team professional
 * information and contact creation. Two act as a collection element formatter and a
 * message-matching predicate. Each branch casts target and p1 to the types it expects, so a kind
 * given the wrong objects fails with ClassCastException. Every branch except 8 and 9 returns Unit.
 */
package app.support

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.text.input.TextFieldValue
import app.exchange2.ExchangeCreateViewModel
import kotlinx.collections.immutable.persistentListOf
import app.ui.form.LabelHelpers
import app.forms2.FieldConfigLambda
import app.ui.form.FormHelpers.Companion.setTagAndLabel
import app.forms2.GroupContentLambda
import app.forms2.FormFieldConfigurer
import app.prescription.filter.PrescriptionHomeFiltersViewModel
import com.valentinilk.shimmer.Shimmer
import app.store.KeyedStoreEntry
import app.team.directory.DeepLinkHandler
import app.text.StringResource
import app.ui.form2.categoryDropdown
import app.ui.form2.OrganizationErrorField
import app.ui.form2.TextInputField
import fr.syvator.app.R
import fr.syvator.app.domain.entities.SendMessageRequest
import fr.syvator.app.domain.entities.filter.PrescriptionHomeFilters
import fr.syvator.app.domain.entities.search.request.SharedFilesFilter
import fr.syvator.app.domain.entities.toDropdownOption
import fr.syvator.app.ui.contact.ContactAddViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Transaction
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.dropDown
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.fields.DropdownOption
import io.github.brarotro.kotoseform.fields.SwitchField

// One callback class shared by several call sites; [kind] selects the behaviour.
internal class FormLambda(
    private val kind: Int,
    private val target: Any?,
) : Function1<Any?, Any?> {
    /**
     * A single callback argument always means kind 3, so the instance installs that callback as a
     * switch field's change listener.
     */
    constructor(callback: Function1<*, *>) : this(3, callback)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kind 0 replaces the whole TextFieldValue held in the state, so text and selection
            // change together.
            0 -> {
                (target as MutableState<TextFieldValue>).value = p1 as TextFieldValue
                return Unit
            }
            // Kind 1 pushes the new string into the text input field through setValue.
            1 -> {
                val it = p1 as String
                (target as TextInputField).setValue(it)
                return Unit
            }
            // Kind 2 casts p1 to a non-null Boolean and forwards it, so a null p1 throws.
            2 -> {
                (target as (Boolean) -> Unit).invoke(p1 as Boolean)
                return Unit
            }
            // Kind 3 does not call the callback. It only assigns it as the switch's onValueChange,
            // which takes a nullable Boolean.
            3 -> {
                val sw = p1 as SwitchField
                sw.onValueChange = target as (Boolean?) -> Unit
                return Unit
            }
            // Kind 4 builds the shared files filter group: a title label and input, then a status
            // label and a clearable dropdown. The dropdown maps true to running and false to done,
            // so a cleared value selects neither. Both fields' init blocks hand the captured
            // filter to a configurer.
            4 -> {
                val group = p1 as GroupBuilder
                val filter = target as SharedFilesFilter
                group.unaryPlus(
                    group.label(text = StringResource(R.string.shared_files_filter_title_label)),
                )
                group.unaryPlus(
                    group.input(
                        "title",
                        label = StringResource(R.string.shared_files_filter_title_label),
                        init = { FormFieldConfigurer(1, filter).invoke(this) },
                    ),
                )
                group.unaryPlus(
                    group.label(text = StringResource(R.string.shared_files_filter_status_label)),
                )
                group.unaryPlus(
                    group.dropDown(
                        "running",
                        listOf(
                            DropdownOption(true, StringResource(R.string.shared_files_filter_status_option_running)),
                            DropdownOption(false, StringResource(R.string.shared_files_filter_status_option_done)),
                        ),
                        isClearable = true,
                        init = { app.ui.callbacks.FormFieldLambda(2, filter).invoke(this) },
                    ),
                )
                return Unit
            }
            // Kind 5 reads hasSigned once, while the group is built, and a null value counts as
            // false. Both dropdowns get their init from FieldConfigLambda with the same view
            // model, using kind 2 for doctor sign and kind 3 for last download.
            5 -> {
                val group = p1 as GroupBuilder
                val viewModel = target as PrescriptionHomeFiltersViewModel
                val signed = viewModel.filters.hasSigned == true
                group.unaryPlus(
                    group.label(
                        text = LabelHelpers.conditionalText(
                            group,
                            Condition(signed),
                            R.string.prescription_home_filters_doctor_sign_label,
                        ),
                    ),
                )
                group.unaryPlus(
                    group.dropDown(
                        "doctorSign",
                        PrescriptionHomeFilters.DoctorSign.dropDownOptions(),
                        init = { FieldConfigLambda(2, viewModel).invoke(this) },
                    ),
                )
                group.unaryPlus(
                    group.label(text = StringResource(R.string.prescription_home_filters_last_download_label)),
                )
                group.unaryPlus(
                    group.dropDown(
                        "lastDownload",
                        PrescriptionHomeFilters.LastDownload.dropDownOptions(),
                        init = { FieldConfigLambda(3, viewModel).invoke(this) },
                    ),
                )
                return Unit
            }
            // Kind 6 measures the node's bounds in root coordinates, not local ones, and passes
            // that rectangle to the shimmer.
            6 -> {
                val coordinates = p1 as LayoutCoordinates
                val rect = coordinates.boundsInRoot()
                (target as Shimmer).updateBounds(rect)
                return Unit
            }
            // Kind 7 removes the body groups of the captured view model's form inside the given
            // transaction.
            7 -> {
                val transaction = p1 as Transaction
                ExchangeCreateViewModel.removeBodyGroups(transaction, (target as ExchangeCreateViewModel).form)
                return Unit
            }
            // Kind 8 formats one element for a collection's string form. The collection itself
            // prints as (this Collection), which stops endless recursion when a collection
            // contains itself, and a null element prints as null.
            8 -> {
                return if (p1 === (target as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }
            // Kind 9 returns a Boolean instead of Unit, so its result is meant to be read.
            9 -> {
                val entry = p1 as SendMessageRequest
                // Used as a predicate: true only for the request whose messageId equals the entry's
                // message id.
                return entry.messageId == (target as KeyedStoreEntry).id
            }
            // Kind 10 builds the team professional information group in this order: identifier
            // type and value, profession category and profession, speciality, professional title,
            // then an organizations label followed by an error field.
            10 -> {
                val group = p1 as GroupBuilder
                group.unaryPlus(
                    group.label(
                        text = group.setTagAndLabel(
                            "profession-group",
                            R.string.team_settings_professional_information_identifier_title,
                        ),
                    ),
                )
                // Builds one option per DeepLinkHandler.Kind entry, keyed by that entry's key. The
                // label is the literal RPPS or ADELI string rather than a string resource. Because
                // the when is exhaustive, a new entry will not compile until it is given a label
                // here.
                val identifierTypes = DeepLinkHandler.Kind.entries.map {
                    val str = when (it) {
                        DeepLinkHandler.Kind.RPPS -> "RPPS"
                        DeepLinkHandler.Kind.ADELI -> "ADELI"
                    }
                    DropdownOption(it.key, StringResource(str, persistentListOf()))
                }
                group.unaryPlus(group.dropDown("rpps-type", identifierTypes))
                group.unaryPlus(
                    group.input(
                        "rpps-value",
                        placeholder = StringResource(R.string.team_settings_professional_information_identifier_placeholder),
                        appearance = DeepLinkHandler.InputFieldAppearanceFactory,
                    ),
                )
                group.unaryPlus(group.label(text = StringResource(R.string.profession)))
                val handler = target as DeepLinkHandler
                group.unaryPlus(group.categoryDropdown(handler.professions.categories))
                // The profession options follow the iteration order of byId's values. The
                // categories above come from the same professions object.
                val professionOptions = handler.professions.byId.values.map { it.toDropdownOption() }
                group.unaryPlus(group.dropDown("profession", professionOptions))
                group.unaryPlus(
                    group.label(
                        text = StringResource(R.string.team_settings_professional_information_speciality_title),
                    ),
                )
                group.unaryPlus(
                    group.input(
                        "speciality",
                        placeholder = StringResource(R.string.team_settings_professional_information_speciality_placeholder),
                    ),
                )
                group.unaryPlus(
                    group.label(
                        text = StringResource(R.string.team_settings_professional_information_profession_title),
                    ),
                )
                group.unaryPlus(
                    group.input(
                        "professionTitle",
                        placeholder = StringResource(R.string.team_settings_professional_information_profession_title_placeholder),
                    ),
                )
                group.unaryPlus(
                    group.label(
                        text = StringResource(R.string.team_settings_professional_information_organizations),
                    ),
                )
                group.unaryPlus(OrganizationErrorField())
                return Unit
            }
            else -> {
                // Fallback for any other kind: p1 is the whole FormBuilder, and one group is added
                // whose content comes from GroupContentLambda kind 7 with the contact view model.
                val builder = p1 as FormBuilder
                val viewModel = target as ContactAddViewModel
                builder.unaryPlus(builder.group { GroupContentLambda(7, viewModel).invoke(this) })
                return Unit
            }
        }
    }
}
