package fr.syvator.app.ui.directory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import members.SearchMembersScaffold
import app.ui.search.SearchListViewModel
import app.compose2.FormSectionLambda
import app.compose2.MultiCaseLambda
import app.compose2.MultiCaseSupplier
import app.compose2.UiState

/**
 * Content slot for the member tab, built the same way as CareTeamContentLambda but with its own
 * key and callbacks.
 */
class MemberTeamContentLambda(
    @JvmField val fragment: SpecificTeamHomeFragment,
    @JvmField val state: UiState,
) : Function3<androidx.compose.foundation.layout.PaddingValues, androidx.compose.runtime.Composer, Int, Unit> {
    override fun invoke(innerPadding: androidx.compose.foundation.layout.PaddingValues, composer: androidx.compose.runtime.Composer, changed: Int) {
        var changed = changed
        if ((changed and 0x6) == 0) {
            changed = changed or
                    if (composer.J(innerPadding)) 0x4 else 0x2
        }
        // Same skip test as the care-team slot: ((changed and 0x13) xor 0x12) != 0.
        if (changed and 0x13 xor 0x12 != 0 || !composer.v()) {
            composer.K(-537251298)
            val fragmentChanged = composer.k(fragment)
            var creationCallback = composer.f()
            val empty = androidx.compose.runtime.Composer.Companion.Empty
            if (fragmentChanged || creationCallback === empty) {
                creationCallback = FormSectionLambda(0, fragment)
                composer.D(creationCallback)
            }
            val onCreateViewModel = creationCallback as Function1<*, *>
            composer.C()

            // Resolve the view model from the current store owner under the "member-team" key
            composer.e(-83599083)
            // Without a store owner this throws rather than creating an unscoped model.
            val viewModelStoreOwner = androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val factory = androidx.hilt.navigation.compose.createHiltViewModelFactory(viewModelStoreOwner, composer)
            val extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                dagger.hilt.android.lifecycle.withCreationCallback(viewModelStoreOwner.defaultViewModelCreationExtras, onCreateViewModel)
            } else {
                dagger.hilt.android.lifecycle.withCreationCallback(androidx.lifecycle.viewmodel.CreationExtras.Empty, onCreateViewModel)
            }
            composer.e(1729797275)
            // The "member-team" key is kept distinct from "care-team" used for the same model
            // class.
            val model = androidx.lifecycle.viewmodel.compose.viewModel(SearchListViewModel::class.java, viewModelStoreOwner, "member-team", factory, extras, composer)
            composer.H()
            composer.H()
            val viewModel = model as SearchListViewModel

            composer.K(-537230120)
            // MultiCaseLambda captures both state and fragment, so a change to either must rebuild
            // it; a stale state would keep an old admin flag or tab.
            val inputsChanged = composer.J(state) or composer.k(fragment)
            var queryCallback = composer.f()
            if (inputsChanged || queryCallback === empty) {
                queryCallback = MultiCaseLambda(0, state, fragment)
                composer.D(queryCallback)
            }
            val actualOnQueryChanged = queryCallback as Function1<*, *>
            composer.C()

            composer.K(-537197145)
            val supplierChanged = composer.k(fragment)
            var supplier = composer.f()
            if (supplierChanged || supplier === empty) {
                supplier = MultiCaseSupplier(0, fragment)
                composer.D(supplier)
            }
            val actualOnQueryChanged_1 = supplier as Function0<*>
            composer.C()
            // (changed shl 3) and 112 turns 0x2 into 0x10 and 0x4 into 0x20.
            SearchMembersScaffold(
                viewModel,
                innerPadding,
                actualOnQueryChanged,
                actualOnQueryChanged_1,
                state.isAdmin,
                composer,
                changed shl 3 and 112
            )
        } else {
            composer.x()
        }
    }
}
