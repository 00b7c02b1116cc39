package fr.syvator.app.ui.contact

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ContactSyncActivity.reject() {
    // The activity finishes once the rejection call has completed.
    viewModel.viewModelScope.launch {
        viewModel.rejectContactSync()
        finish()
    }
}
