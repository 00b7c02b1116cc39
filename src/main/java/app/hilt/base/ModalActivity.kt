package app.hilt.base

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.core.AppUiState
import javax.inject.Inject
import kotlinx.coroutines.launch

open class ModalActivity : InjectedSimpleActivity() {
    @Inject
    lateinit var appUiState: AppUiState

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Finishes the activity on each emission of the app UI state flow
        lifecycleScope.launch {
            // Collected in lifecycleScope, so collection stops once the activity is destroyed.
            appUiState.closeModalEvent.collect(ModalActivityCollector(this@ModalActivity))
        }
    }
}
