/*
 * Builds the same environment state as the scoped view model but exposes the MutableStateFlow
 * itself, so holders can replace the state. Dispatch ignores events and effects is empty.
 */
package app.ui.screens

import androidx.lifecycle.ViewModel
import app.storage.EnvironmentProvider
import app.storage.SharedPreferencesHelper
import app.ui2.EventDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow

class EnvironmentViewModel(environment: EnvironmentProvider, sharedPreferencesHelper: SharedPreferencesHelper): EventDispatcher<Unit>, ViewModel() {
    override fun dispatch(event: Unit) {
    }
    val state: MutableStateFlow<EnvironmentState>
    val effects: Flow<Nothing>

    init {
        // The production URL is read once, at construction.
        val pdlb = sharedPreferencesHelper.getEnvironment().urlProduction()
        state = MutableStateFlow(EnvironmentState(environment.getEnvironment(), pdlb))
        effects = emptyFlow()
    }
}
