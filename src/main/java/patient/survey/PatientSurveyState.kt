package patient.survey

import fr.syvator.app.domain.entities.ILightUser
import fr.syvator.app.domain.entities.patient.PatientSurveyGeneric
import io.github.brarotro.kotoseform.Form
import java.util.EnumSet
import yn.a_2
import kotlinx.collections.immutable.ImmutableList
import yn.d_2
import zn.h_2

/**
 * Defaults describe the first screen: only the Details tab, with Details selected, no patient and
 * nothing to archive.
 */
data class PatientSurveyState(
	val initLoading: Boolean = false,
	val patient: PatientSurveyGeneric? = null,
	val tabs: d_2<SurveyPage> = a_2.e(EnumSet.of(SurveyPage.Details)),
	val currentTab: SurveyPage = SurveyPage.Details,
	val usersList: ImmutableList<ILightUser> = h_2.n,
	val form: Form = Form(),
	val patientToArchive: String? = null
)
{
	/**
	 * Prints with a "State(" prefix instead of the class name.
	 */
	override fun toString(): String =
		"State(initLoading=$initLoading, patient=$patient, tabs=$tabs, currentTab=$currentTab, usersList=$usersList, form=$form, patientToArchive=$patientToArchive)"
}
