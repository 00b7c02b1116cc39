/*
 * When invoked, navigates from the fragment to the survey form, passing the fragment's team, a
 * null patient slug and the state's survey type.
 */
package patient.survey

import android.os.Bundle
import fr.syvator.app.R
import fr.syvator.app.flow.getNavigationController

internal class OpenSurveyFormAction(
	val state: SurveyTypeState,
	val fragment: PatientSurveyFragment
) : () -> Unit
{
	override fun invoke()
	{
		// Does nothing when no survey type is set or the fragment has no navigation controller.
		val surveyType = state.surveyType ?: return
		val nc = fragment.getNavigationController() ?: return
		val args = Bundle()
		args.putString("team", fragment.args.team)
		args.putString("patientSlug", null)
		args.putString("surveyType", surveyType)
		nc.navigate(R.id.survey_patient_details_to_form, args, null)
	}
}
