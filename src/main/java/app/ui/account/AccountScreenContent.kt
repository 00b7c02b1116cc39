package app.ui.account

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.team.directory.ProfessionalInfoItem
import app.team.directory.ProfessionalInfoScreen
import fr.syvator.app.ui.account.AccountHomeFragment

@Composable
internal fun AccountScreenContent(
    vm: AccountHomeFragment,
    hasPinCode: Boolean,
    locations: ConstantFilter<ProfessionalInfoItem>,
    callbacks: ProfessionalCallbacks,
    contentPadding: PaddingValues,
) {
    // remember(vm) keeps both lambdas the same object across recompositions, so
    // ProfessionalInfoScreen gets stable callbacks. They are rebuilt only when the fragment
    // instance changes.
    ProfessionalInfoScreen(
        hasPinCode = hasPinCode,
        localities = locations,
        state = vm.professionalInfoViewModel.value.state.collectAsStateWithLifecycle().value,
        callbacks = callbacks,
        form = vm.professionalInfoViewModel.value.form,
        locationForm = vm.locationViewModel.value.form,
        contentPadding = contentPadding,
        showAddLocationDialog = remember(vm) {
            { vm.showLocationDialog(null) }
        },
        onNavigateUp = remember(vm) {
            { vm.findNavController().navigateUp() }
        },
    )
}
