package fr.syvator.app.ui.contact

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ContactSyncActivity.reject() {
    // The activity finishes without waiting for the rejection call to complete.
    viewModel.viewModelScope.launch { viewModel.rejectContactSync() }
    finish()
}
