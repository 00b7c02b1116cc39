/*
 * Acts on one-shot navigation flags in the edit-channel UI state. A dismiss flag pops the back
 * stack. A pending patient navigation opens the patient search screen with the fragment's team
 * argument and then clears that flag.
 */
package fr.syvator.app.ui.chat.details

import android.os.Bundle
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.Navigation
import fr.syvator.app.R
import kotlinx.coroutines.flow.update

class EditChanInfoNavigationCoroutine(private val composeView: ComposeView, private val fragment: EditChanInfoFragment, private val uiState: State<EditChanInfoViewModel.State>) {
    fun run() {
        if (uiState.value.dismiss) {
            Navigation.findNavController(composeView).popBackStack()
        }
        // Both checks run in the same call, so with both flags set it pops first and then
        // navigates.
        if (uiState.value.navigateToPatient != null) {
            val navController = Navigation.findNavController(composeView)
            val team = fragment.args.team
            val bundle = Bundle()
            bundle.putString("team", team)
            navController.navigate(R.id.action_edit_chan_info_fragment_to_patient_vauban_search_fragment, bundle, null)
            // Clearing navigateToPatient keeps a later run from opening the patient search a
            // second time.
            fragment.viewModel.mutableState.update { it.copy(navigateToPatient = null) }
        }
    }
}
