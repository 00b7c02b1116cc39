/*
 * Runs one of eight no-argument actions by kind on a target cast to the type that branch needs:
 * closing the join dialog, entering archive mode, looking up a dropdown option, returning a list
 * iterator, launching an effect, calling a function, advancing a prescription flow, or showing a
 * professional information dialog. Kinds 2 and 3 return a value, and the others return Unit.
 */
package app.conference

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.exchange.ArchiveAction
import app.exchange.ExchangeDetailsViewModel
import app.forms2.InvitationCallback
import app.team.directory.ProfessionalInformationDialog
import app.team.directory.DeepLinkHandler as SessionManager
import fr.syvator.app.ui.account.AccountHomeFragment
import fr.syvator.app.ui.chat.module.minedex.OpenAddDoctorEffect
import fr.syvator.app.ui.chat.module.minedex.MineDexAddPatientViewModel
import fr.syvator.app.ui.patient.horushealth.PatientsHorusHealthHomeFragment
import fr.syvator.app.ui.prescription.main.PrescriptionIntent
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption
import kotlinx.coroutines.launch

class HomeActionRunner(
    val kind: Int,
    val target: Any
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as VideoConferencingHomeFragment).setJoinDialogVisible(false)
                return Unit
            }
            1 -> {
                (target as ExchangeDetailsViewModel).dispatch(ArchiveAction.SetArchiveMode)
                return Unit
            }
            2 -> {
                val dropDown: DropDownField<*> = target as DropDownField<*>
                // Returns the first option whose value equals the current dropdown value, or null
                // when none matches or the list is empty. Elements that are not DropdownOption
                // fail the cast.
                val iterator: Iterator<*> = (dropDown.possibleValuesState.value as Iterable<*>).iterator()
                while (iterator.hasNext()) {
                    val element: Any? = iterator.next()
                    if ((element as DropdownOption<*>).value == dropDown.valueState.value) {
                        return element
                    }
                }
                return null
            }
            3 -> {
                return (target as List<*>).iterator()
            }
            4 -> {
                var it: MineDexAddPatientViewModel = target as MineDexAddPatientViewModel
                // Starts OpenAddDoctorEffect in the view model's scope, so it is cancelled with
                // the view model and this call returns without waiting for it to finish.
                it.viewModelScope.launch(block = OpenAddDoctorEffect(it, null))
                return Unit
            }
            5 -> {
                (target as Function0<*>).invoke()
                return Unit
            }
            6 -> {
                var it: PatientsHorusHealthHomeFragment = target as PatientsHorusHealthHomeFragment
                it.viewModel.process(PrescriptionIntent.GoToNext)
                return Unit
            }
            else -> {
                var it: AccountHomeFragment = target as AccountHomeFragment
                var activity: FragmentActivity? = it.activity
                // Without an attached activity no dialog is shown. The dialog's toString serves as
                // its fragment tag, and the upload signature callback, InvitationCallback kind 1
                // on the fragment's session manager, is set right after show.
                if (activity != null) {
                    var proInfosDialog: ProfessionalInformationDialog = ProfessionalInformationDialog()
                    proInfosDialog.show(activity.supportFragmentManager, proInfosDialog.toString())
                    proInfosDialog.uploadSignatureDialogCallback =
                        InvitationCallback(it.sessionManager, 1)
                }
                return Unit
            }
        }
    }
}
