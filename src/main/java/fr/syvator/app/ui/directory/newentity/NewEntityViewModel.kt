package fr.syvator.app.ui.directory.newentity

import androidx.lifecycle.ViewModel
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The new-entity screen's view model: the snackbar it shows and whether a creation runs (the
 * create button stays disabled meanwhile).
 */
class NewEntityViewModel : ViewModel() {
    /** True while the new entity is being created. */
    var isLoading = false

    /** The snackbar to show; null once consumed. */
    val mutableState = MutableStateFlow<PlSnackbarEvent?>(null)
    val snackbarEvent = mutableState.asStateFlow()
}
