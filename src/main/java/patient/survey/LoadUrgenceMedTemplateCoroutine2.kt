/*
 * Asks the view model's survey repository to load the patient template stored under a TeamStoreKey
 * built from the view model's team and survey type.
 */
package patient.survey

import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.patient.survey.PatientSurveyDetailsViewModel

internal class LoadSurveyTypeTemplateCoroutine(
  private val viewModel : PatientSurveyDetailsViewModel
){
  suspend operator fun invoke(){
    viewModel.surveyRepository.loadPatientTemplate(TeamStoreKey(viewModel.team, viewModel.surveyType))
  }
}
