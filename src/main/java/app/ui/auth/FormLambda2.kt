/*
 * Packs several unrelated form and input callbacks into one function object. The kind value picks
 * the branch, target is cast to the object that branch works on, and the call argument o is the
 * field, builder or focus state it receives. Each kind needs its own pairing of target and
 * argument types, and a mismatch fails with ClassCastException when the lambda is called. Every
 * branch returns Unit except kind 1, which returns a Boolean, and kind 4 or any unlisted kind does
 * nothing.
 */
package app.ui.auth

import androidx.compose.runtime.MutableState
import app.chan.form.ChanOptions2
import app.conditions.ConditionLambda
import app.support.ExchangeCreateFormLambda
import app.forms2.FormBuilderLambda
import app.forms2.GroupBuilderLambda
import app.forms2.GroupContentLambda
import app.forms2.RegisterFormLambda
import app.prescription.filter.PrescriptionHomeFiltersViewModel
import app.prescription.home.FilterLambda
import app.exchange2.ExchangeCreateViewModel
import app.text.StringResource
import app.ui.callbacks.FormFieldLambda
import fr.syvator.app.R
import fr.syvator.app.domain.entities.ChanOptionsType
import fr.syvator.app.domain.entities.pelbevan.PelbeVanEntity
import fr.syvator.app.ui.chan.fennetix.FenneTixViewModel
import fr.syvator.app.ui.contact.ContactAddViewModel
import fr.syvator.app.ui.patient.survey.PatientSurveyDetailsFormViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.input
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.localDatePicker
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.SelectableField
import kotlinx.collections.immutable.persistentListOf
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.LocalDateField
import app.update.DateConverter
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusState

/** Form, field and keyboard callbacks, selected by [kind]. */
class FormLambda2(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {

    /**
     * Needed because several branches cast to generic or function types whose type arguments
     * cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? = when (kind) {
        // The argument o is ignored here; only the target's focus is cleared.
        0 -> {
            // keyboard action
            (target as TextInputState).focus.clear()
            Unit
        }

        1 -> {
            // A null value and an empty collection both give false; a non-null value that is not a
            // Collection throws.
            val value = (target as ParagraphField).value as Collection<*>?
            !value.isNullOrEmpty()
        }

        2 -> {
            val field = o as SelectableField<Boolean>
            val chanOptions = target as ChanOptions2
            val defaultType = chanOptions.defaultType
            // For example, a HIDDEN default preselects true, while any type other than PRIVATE or
            // HIDDEN leaves the value null rather than false.
            val restricted = defaultType == ChanOptionsType.PRIVATE || defaultType == ChanOptionsType.HIDDEN
            field.value = if (restricted) true else null
            // Visibility comes from the options' isPrivate and isHidden flags, read when this
            // runs, which are separate from defaultType.
            field.visibleCondition = Condition(chanOptions.isPrivate || chanOptions.isHidden)
            Unit
        }

        // Adds label and field pairs in display order; each field key (patientNames, names,
        // lastUpdate.from, lastUpdate.to) names where its value goes, and each field starts from
        // the view model's current filters.
        3 -> {
            val builder = o as GroupBuilder
            val filters = target as PrescriptionHomeFiltersViewModel
            // The from date is prefilled only when lastUpdate and its from value are both set, and
            // it is converted through DateConverter; otherwise the field starts empty.
            with(builder) {
                +label(text = StringResource(R.string.prescription_home_filters_patient_name_label))
                +input(
                    "patientNames",
                    placeholder = StringResource(R.string.prescription_home_filters_patient_name_placeholder),
                    init = { value = filters.filters.patientNames },
                )
                +label(text = StringResource(R.string.prescription_home_filters_names_label))
                +input(
                    "names",
                    placeholder = StringResource(R.string.prescription_home_filters_name_placeholder),
                    init = FilterLambda(4, filters) as InputField.() -> Unit,
                )
                +label(text = StringResource(R.string.prescription_home_filters_last_update_from_label))
                +localDatePicker(
                    "lastUpdate.from",
                    StringResource(R.string.prescription_home_filters_last_update_from_placeholder),
                    init = { value = filters.filters.lastUpdate?.from?.let { DateConverter.toLocalDate(it) } },
                )
                +label(text = StringResource(R.string.prescription_home_filters_last_update_to_label))
                +localDatePicker(
                    "lastUpdate.to",
                    StringResource(R.string.prescription_home_filters_last_update_to_placeholder),
                    init = FormBuilderLambda(2, filters) as LocalDateField.() -> Unit,
                )
            }
            Unit
        }

        5 -> {
            val builder = o as FormBuilder
            // This condition watches the service field and is handed only to the first group; the
            // second group receives the view model alone.
            val condition = Condition(arrayOf("service"), GroupBuilderLambda(2) as (Form) -> Boolean)
            val service = target as ExchangeCreateViewModel
            with(builder) {
                +group(ExchangeCreateFormLambda(2, service, condition) as GroupBuilder.() -> Unit)
                +group(GroupContentLambda(3, service) as GroupBuilder.() -> Unit)
            }
            Unit
        }

        // Copies each focus change into the boolean state, true while the field is focused.
        6 -> {
            (target as MutableState<Boolean>).value = (o as FocusState).isFocused
            Unit
        }

        7 -> {
            val field = o as ParagraphField
            val entity = target as PelbeVanEntity
            // Format arguments follow the resource's order: the upper-cased last name, then the
            // first name, then the IPP.
            val args = persistentListOf(
                entity.patientLastname.uppercase(),
                entity.patientFirstname,
                entity.patientIpp,
            )
            field.value = persistentListOf(
                StringResource(R.string.ok_chimio_planning_start_description_paragraph, args),
            )
            // The paragraph is shown or hidden according to the actionPlanning field.
            field.visibleCondition = Condition(arrayOf("actionPlanning"), ConditionLambda(3))
            Unit
        }

        8 -> {
            // forwards the selected city
            (target as (Any?) -> Any?).invoke(o)
            // The forwarded callback's result is dropped; this kind returns Unit whatever the
            // target returns.
            Unit
        }

        // A null controller makes this branch a no-op through the safe call.
        9 -> {
            // keyboard action
            (target as SoftwareKeyboardController?)?.hide()
            Unit
        }

        // Adds three groups in this order, each filled by a separate callback over the same
        // contact view model.
        10 -> {
            val builder = o as FormBuilder
            val contact = target as ContactAddViewModel
            with(builder) {
                +group { GroupContentLambda(7, contact).invoke(this) }
                +group { app.cache.FormActionCallback(11, contact).invoke(this) }
                +group { FormFieldLambda(6, contact).invoke(this) }
            }
            Unit
        }

        else -> {
            Unit
        }
    }
}
