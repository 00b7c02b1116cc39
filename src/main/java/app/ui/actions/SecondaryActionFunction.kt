package app.ui.actions

import androidx.lifecycle.viewModelScope
import app.invitations.InvitationBottomSheetViewModel
import app.text.StringResource
import app.ui.form2.ResultValue
import fr.syvator.app.R
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.onboarding.OnAndroidBackClickCoroutine
import fr.syvator.app.ui.onboarding.OnBoardingActivity
import fr.syvator.app.ui.sharedfiles.ShareAction
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.title
import io.github.brarotro.kotoseform.fields.ButtonField
import io.github.brarotro.kotoseform.fields.LabelField
import io.github.brarotro.kotoseform.fields.ParagraphField
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Form, back press, update and session callbacks: [branch] selects the callback and [captured] is the object it works on.
 */
class SecondaryActionFunction(
    private val branch: Int,
    private val captured: Any?
) : (Any?) -> Any? {
    /**
     * Each branch casts p1 and captured to its own types, and a mismatch throws ClassCastException
     * when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (branch) {
        // The archive button runs MultiActionRunner(0, vm) on click, and FieldSetupFunction(0, vm)
        // sets its enabled condition from vm.buttonCondition.
        0 -> {
            val builder = p1 as GroupBuilder
            // The heading, the archive label and the archive button, added in this order.
            with(builder) {
                +title(text = StringResource(R.string.medical_team_informations_action_title))
                +label(
                    label = StringResource(R.string.medical_team_informations_archive_label),
                    appearance = CareTeamViewModel.LabelAppearanceSecond
                )
                +buttonField(
                    title = StringResource(R.string.medical_team_specific_care_team_archive_button),
                    appearance = CareTeamViewModel.ButtonAppearanceFactory,
                    onClick = MultiActionRunner(0, captured as CareTeamViewModel) as () -> Unit,
                    init = FieldSetupFunction(0, captured) as ButtonField.() -> Unit
                )
            }
            Unit
        }
        // This is true only for a non-empty collection. Null or empty gives false, and a value
        // that is not a Collection throws.
        1 -> !((captured as ParagraphField).value as Collection<*>?).isNullOrEmpty()
        2 -> (captured as SharedFilesDetailsViewModel).process(ShareAction.CancelFileUpload(p1 as String))
        3 -> {
            val field = p1 as LabelField
            field.value = StringResource(
                ((captured as InvitationBottomSheetViewModel).payload.model as ResultValue.ChanValue).value.name
            )
            Unit
        }
        4 -> {
            // Back press in onboarding is handled by the view model
            val viewModel = (captured as OnBoardingActivity).viewModel
            // The coroutine runs in viewModelScope, so it is cancelled when the view model is
            // cleared.
            viewModel.viewModelScope.launch(block = OnAndroidBackClickCoroutine(viewModel, null))
            Unit
        }
        5 -> {
            val updateInfo = p1 as com.google.android.play.core.appupdate.AppUpdateInfo
            val activity = captured as MainActivity
            val deepLinkState = activity.deepLinkViewModel.pendingVersion
            val appUiState = activity.appUiState
            val isAvailable = updateInfo.updateAvailability() == 2
            // dialogOpenState is true exactly when updateAvailability() is 2 and is false otherwise.
            appUiState.dialogOpenState.update { isAvailable }
            // A flexible update is requested only with deepLinkState 1 and updateAvailability() 3. The
            // snackbar shows only with deepLinkState 0 and installStatus() 11, and any other
            // combination changes only the dialog state.
            if (deepLinkState == 1 && updateInfo.updateAvailability() == 3) {
                activity.requestFlexibleUpdate(1, updateInfo)
            } else if (deepLinkState == 0 && updateInfo.installStatus() == 11) {
                activity.showAppUpdateSnackbar()
            }
            Unit
        }
        else -> (p1 as ObservationSession?)?.let { session ->
            // Removes the message with the captured id
            session.copy(messages = session.messages.filter { it.id != captured as String }.toSet())
        }
    }
}
