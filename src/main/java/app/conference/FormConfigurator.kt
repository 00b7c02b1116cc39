/*
 * Chooses, by kind, one of several unrelated callbacks that build a search list view model,
 * configure form fields or forward a value, casting the argument and target to the types that
 * branch expects. A kind paired with the wrong target or argument type fails with
 * ClassCastException at the cast. Kinds without a branch, 4 included, invoke target as a
 * no-argument function and return Unit.
 */
package app.conference

import app.forms.ActionDispatcher as ShareFragmentLambda
import app.handlers.ValueChangeHandler
import app.prescription.filter.FormLambda
import app.prescription.filter.PrescriptionModelFiltersViewModel
import app.snooze2.NotificationSettingsViewModel
import strings.BoolReprHelper as FormLabels
import app.ui.lock.PinCodeModalEvent
import app.ui.search.SearchListViewModel
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientViewModel
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareFragment
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.fields.SelectableField
import io.github.brarotro.kotoseform.fields.SwitchField

class FormConfigurator(
    val kind: Int,
    val target: Any
) : Function1<Any, Any?> {
    override fun invoke(p0: Any): Any? {
        when (kind) {
            0 -> {
                // Returns the view model from factory.create, taking the team from the fragment's
                // nav args and building the SearchListIdentifier.VideoConferencing identifier from
                // its teleconsultation flag.
                val factory: SearchListViewModel.Factory = p0 as SearchListViewModel.Factory
                val f3: VideoConferencingHomeFragment = target as VideoConferencingHomeFragment
                return factory.create(f3.navArgs.team, null, null, SearchListIdentifier.VideoConferencing(f3.navArgs.teleconsultation))
            }
            1 -> {
                // Adds one button to the group being built. Its title comes from FormLabels with
                // the share form's add-patient label, and a click runs ShareFragmentLambda kind 0
                // on the share fragment.
                val builder: GroupBuilder = p0 as GroupBuilder
                builder.unaryPlus(
                    builder.buttonField(
                        title = FormLabels.title(
                            builder,
                            "\$this\$group",
                            fr.syvator.app.R.string.video_conferencing_share_patient_form_add_patient_button_label
                        ),
                        onClick = ShareFragmentLambda(0, target as VideoConferencingShareFragment) as () -> Unit
                    )
                )
                return Unit
            }
            2 -> {
                // Null or false leaves the other switches untouched. Only turning this on clears
                // isPelbeVan and isVhc. Fields absent from the form, or not switches, are skipped.
                if ((p0 as Boolean?) == true) {
                    val switchField: SwitchField = target as SwitchField
                    val chimioField: SwitchField? = switchField.form?.getFieldByTag("isPelbeVan") as? SwitchField
                    chimioField?.value = false
                    val vhcField: SwitchField? = switchField.form?.getFieldByTag("isVhc") as? SwitchField
                    vhcField?.value = false
                }
                return Unit
            }
            3 -> {
                val inputField: InputField = p0 as InputField
                // Copies the view model's current filter name into the field when called,
                // overwriting any value already typed.
                inputField.value = (target as PrescriptionModelFiltersViewModel).filters.name
                return Unit
            }
            5 -> {
                (target as SelectableField<*>).select()
                return Unit
            }
            6 -> {
                // Wraps the string in a PinCodeModalEvent.Lock and passes it to target, which must
                // accept that event.
                val value: String = p0 as String
                (target as Function1<Any, Any?>).invoke(
                    PinCodeModalEvent.Lock(value)
                )
                return Unit
            }
            7 -> {
                val switchField: SwitchField = p0 as SwitchField
                // Replaces any earlier change handler with ValueChangeHandler kind 6 bound to the
                // notification settings view model.
                switchField.onValueChange = ValueChangeHandler(6, target as NotificationSettingsViewModel)
                return Unit
            }
            8 -> {
                val button: ButtonField = p0 as ButtonField
                // The button's enabled condition is evaluated by FormLambda kind 4 on the
                // add-patient view model.
                button.enabledCondition = Condition(
                    predicate = FormLambda(4, target as MineDexAddPatientViewModel)
                )
                return Unit
            }
            else -> {
                (target as Function0<*>).invoke()
                return Unit
            }
        }
    }
}
