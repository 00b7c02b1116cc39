/*
 * Bottom sheet base that, once its dialog is created, collects the close-modal events of the app
 * UI state and hands each one to a ModalSheetCollector. The collection job is kept so that
 * onDestroyView can cancel it.
 */
package app.hilt.base

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.core.AppUiState
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class ModalBottomSheet : InjectedBottomSheetDialogFragment() {
    var dismissJob: Job? = null

    @Inject
    lateinit var appUiState: AppUiState

    override fun onDestroyView() {
        dismissJob?.cancel()
        super.onDestroyView()
    }

    /** Shows the sheet as show() does, its transaction committed even after the host's state was saved. */
    fun showAllowingStateLoss(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Each dialog creation overwrites the stored job, so onDestroyView cancels only the most
        // recent collection.
        dismissJob = lifecycleScope.launch {
            appUiState.closeModalEvent.collect(ModalSheetCollector(this@ModalBottomSheet, this))
        }
        return super.onCreateDialog(savedInstanceState)
    }
}
