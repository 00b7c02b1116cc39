/*
 * Holds the survey screen state; by default only the Details tab exists and is selected, the user
 * list is empty and the form is a new Form.
 */
package patient.survey

import fr.syvator.app.domain.entities.ILightUser
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import io.github.brarotro.kotoseform.Form
import java.util.EnumSet
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.toImmutableSet

data class PatientSurveyState(
	val initLoading: Boolean = false,
	val patient: PatientSurveyGeneric? = null,
	val tabs: ImmutableSet<PatientSurveyTab> = EnumSet.of(PatientSurveyTab.Details).toImmutableSet(),
	val currentTab: PatientSurveyTab = PatientSurveyTab.Details,
	val usersList: ImmutableList<ILightUser> = kotlinx.collections.immutable.persistentListOf(),
	val form: Form = Form(),
	val patientToArchive: String? = null
)
{
	/**
	 * Prints every field under the label State rather than the class name, the same label
	 * FormLoadState uses.
	 */
	override fun toString(): String =
		"State(initLoading=$initLoading, patient=$patient, tabs=$tabs, currentTab=$currentTab, usersList=$usersList, form=$form, patientToArchive=$patientToArchive)"
}
