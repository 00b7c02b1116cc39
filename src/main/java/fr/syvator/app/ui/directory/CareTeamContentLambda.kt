package fr.syvator.app.ui.directory

import actions.ActionCardDirectory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.ui.search.SearchListViewModel
import app.compose2.ActionInvoker
import app.compose2.CaptureInvoker
import app.compose2.SupplierInvoker
import app.compose2.UiState

/**
 * Content slot for the care-team tab; it rebuilds its callbacks only when the fragment changes and
 * passes the admin flag from state.
 */
class CareTeamContentLambda(
    @JvmField val fragment: SpecificTeamHomeFragment,
    @JvmField val state: UiState,
) : Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(innerPadding: androidx.compose.foundation.layout.PaddingValues, composer: androidx.compose.runtime.Composer, changed: Int) {
        var changed = changed
        // Records innerPadding's bits only when bits 0x6 are still unset: 0x4 if
        // composer.J(innerPadding) is true, else 0x2.
        if ((changed and 0x6) == 0) {
            changed = changed or
                    if (composer.J(innerPadding)) 0x4 else 0x2
        }
        // Reads as ((changed and 0x13) xor 0x12) != 0. For changed = 0x12 it is 0, so composer.v()
        // decides; for changed = 0x14 it is 0x2, so the body runs.
        if (changed and 0x13 xor 0x12 != 0 || !composer.v()) {
            composer.K(-537319409)
            val fragmentChanged = composer.k(fragment)
            var creationCallback = composer.f()
            val empty = androidx.compose.runtime.Composer.Companion.Empty
            // The cached callback captures the fragment, so it is rebuilt when the fragment
            // changes or the slot holds `empty`.
            if (fragmentChanged || creationCallback === empty) {
                creationCallback = ActionInvoker(0, fragment)
                composer.D(creationCallback)
            }
            val onCreateViewModel = creationCallback as Function1<*, *>
            composer.C()

            // Resolve the view model from the current store owner under the "care-team" key
            composer.e(-83599083)
            // Fails fast when no store owner is present, since the model has nothing to be scoped
            // to.
            val viewModelStoreOwner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = androidx.hilt.navigation.compose.createHiltViewModelFactory(viewModelStoreOwner, composer)
            // onCreateViewModel is combined with the owner's default extras when the owner offers
            // them, otherwise with androidx.lifecycle.viewmodel.CreationExtras.Empty.
            val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                dagger.hilt.android.lifecycle.withCreationCallback(viewModelStoreOwner.defaultViewModelCreationExtras, onCreateViewModel)
            } else {
                dagger.hilt.android.lifecycle.withCreationCallback(androidx.lifecycle.viewmodel.CreationExtras.Empty, onCreateViewModel)
            }
            composer.e(1729797275)
            // "care-team" differs from the "member-team" key that MemberTeamContentLambda uses for
            // the same SearchListViewModel class.
            val model = androidx.lifecycle.viewmodel.compose.viewModel(SearchListViewModel::class.java, viewModelStoreOwner, "care-team", factory, extras, composer)
            composer.H()
            composer.H()
            val viewModel = model as SearchListViewModel

            composer.K(-537294414)
            val itemCallbackChanged = composer.k(fragment)
            var itemCallback = composer.f()
            if (itemCallbackChanged || itemCallback === empty) {
                itemCallback = CaptureInvoker(0, fragment)
                composer.D(itemCallback)
            }
            val onItem = itemCallback as Function1<*, *>
            composer.C()

            composer.K(-537278592)
            val supplierChanged = composer.k(fragment)
            var supplier = composer.f()
            if (supplierChanged || supplier === empty) {
                supplier = SupplierInvoker(0, fragment)
                composer.D(supplier)
            }
            val actualOnQueryChanged = supplier as Function0<*>
            composer.C()
            // (changed shl 3) and 112 moves bits 0x0E into 0x70, e.g. 0x4 becomes 0x20.
            ActionCardDirectory.medicalTeamScreen(
                viewModel,
                innerPadding,
                onItem,
                actualOnQueryChanged,
                state.isAdmin,
                composer,
                changed shl 3 and 112
            )
        } else {
            composer.x()
        }
    }
}
