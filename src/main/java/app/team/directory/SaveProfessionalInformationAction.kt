/*
 * Validates and saves the professional information form. It reads the edited values and stops when
 * they equal the loaded user's. Otherwise it builds an account detail request and launches the
 * save job in the view model scope. isSaving is set before the launch so the save button's enabled
 * state can be re-evaluated.
 */
package app.team.directory

import fr.syvator.app.domain.entities.AccountUserDetailRequest
import fr.syvator.app.domain.entities.Profession
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.InputField
import timber.log.Timber
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.team.directory.DeepLinkHandler as TeamSettingsProfessionalInformationViewModel

class SaveProfessionalInformationAction(private val receiver: TeamSettingsProfessionalInformationViewModel) {
  operator fun invoke() {
    // Without a team nothing is saved and only a log line is written.
    if (receiver.team == null) return Timber.d("team is null")
    // currentUser is filled by ProfileLoadJob, so before the first user arrives this does nothing.
    val p = receiver.currentUser ?: return
    // Any validation error stops the save.
    if (receiver.form().validate().isNotEmpty()) return
    val type = receiver.form().getFieldByTag<DropDownField<String>>("rpps-type")?.value
    val idValue = receiver.form().getFieldByTag<InputField>("rpps-value")?.value
    val profession = receiver.form().getFieldByTag<DropDownField<Profession>>("profession")?.value
    val speciality = receiver.form().getFieldByTag<InputField>("speciality")?.value
    val professionTitle = receiver.form().getFieldByTag<InputField>("professionTitle")?.value

    // For example, a form left untouched after loading yields values equal to the user's, so it
    // returns here.
    if (type == p.professionalIdentifier?.type &&
      idValue == p.professionalIdentifier?.value &&
      profession == p.profession &&
      speciality == p.speciality &&
      professionTitle == p.professionTitle
    ) {
      // Pas de diff, on ne contacte pas le backend.
      return
    }
    // An identifier is sent only when a value was entered; its type may still be null.
    val firstIdentifier = idValue?.let { AccountUserDetailRequest.Identifier(type, idValue) }

    // All wrapped organizations held by the view model are unwrapped into the request.
    val firstOrg = receiver.organizations().map { it.organization }
    val request = AccountUserDetailRequest(
      firstOrg,
      profession?.slug,
      firstIdentifier,
      speciality,
      professionTitle,
    )

    receiver.isSaving = true
    // Re-evaluated after isSaving changes so the button can reflect the saving state.
    receiver.form().getFieldByTag("save-button")?.evaluateEnabled()
    receiver.viewModelScope.launch { SaveProfessionalInformationJob(receiver, p, request).run() }
  }
}
