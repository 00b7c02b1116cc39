package app.chan.form

import app.text.StringResource
import app.ui.form.FormSectionBuilder
import app.ui.form2.PatientVaubanField
import fr.syvator.app.R
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.paragraph
import io.github.brarotro.kotoseform.dsl.switch

/**
 * The channel form's patient group (ChannelFormBuilder adds it as `Patient(first, second)` when the
 * options let a patient be linked): the "hasPatient" switch, whose changes go to [onPatientSwitch]
 * (the view models lock name and visibility while it is on and ask for a patient), then, while it
 * is on, the patient paragraph ([FormSectionBuilder] kind 1) and the "patient" card that the edit
 * view model fills with the linked patient; the card's button runs [onCardButton] (the edit screen
 * clears the patient with it).
 */
class Patient(
    private val onCardButton: Function0<*>,
    private val onPatientSwitch: Function1<*, *>,
) : (GroupBuilder) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: GroupBuilder) {
        val hasPatient = Condition(arrayOf("hasPatient")) { it.getFieldByTag("hasPatient")?.value == true }
        builder.unaryPlus(
            builder.switch("hasPatient", StringResource(R.string.chan_form_patient_switch_label)) {
                onValueChange = onPatientSwitch as (Boolean?) -> Unit
            }
        )
        builder.unaryPlus(builder.paragraph { FormSectionBuilder(1, hasPatient).invoke(this) })
        builder.unaryPlus(
            PatientVaubanField("patient").apply {
                visibleCondition = hasPatient
                placeholderContent = { onCardButton() }
            }
        )
    }
}
