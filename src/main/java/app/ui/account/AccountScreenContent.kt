/*
 * Renders the account screen's professional info pager through ProfessionalInfoScreen, gated on
 * hasPinCode. It reads state and forms from the fragment's professionalInfoViewModel and
 * locationViewModel and observes uiState with the lifecycle.
 */
package app.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PagerState
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.team.directory.ProfessionalInfoTab as ProfessionalInfoItem
import app.team.directory.ProfessionalInfoScreen
import fr.syvator.app.ui.account.AccountHomeFragment

@Composable
internal fun AccountScreenContent(
    vm: AccountHomeFragment,
    hasPinCode: Boolean,
    locations: ImmutableList<ProfessionalInfoItem>,
    callbacks: PagerState,
    contentPadding: PaddingValues,
) {
    // openAttachment opens the location dialog with null, and openSignatureDraw navigates up. Both
    // lambdas are remembered per vm, so recomposition passes the same instances while the fragment
    // stays the same.
    ProfessionalInfoScreen(
        enabled = hasPinCode,
        tspiTabs = locations,
        uiState = vm.professionalInfoViewModel.value.uiState.collectAsStateWithLifecycle().value,
        pagerState = callbacks,
        form = vm.professionalInfoViewModel.value.form,
        locationForm = vm.locationViewModel.value.form,
        padding = contentPadding,
        openAttachment = remember(vm) {
            { vm.showLocationDialog(null) }
        },
        openSignatureDraw = remember(vm) {
            { vm.findNavController().navigateUp() }
        },
    )
}
