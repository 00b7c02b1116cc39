/*
 * Hosts a Compose search flow over NcbiViewModel and hands a picked id back to the caller. Both
 * view-model flows are collected as state and fed into SearchBody with the event handler; picking
 * an id sets it as the result and finishes the activity.
 */
package fr.syvator.app.ui.ncbi

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.rememberNavController
import app.form.pager.AppTheme
import app.ncbi.InjectableActivity
import app.ncbi.NcbiViewModel
import app.ncbi.SearchEvent
import app.ncbi.SearchBody

class NcbiActivity : InjectableActivity() {

    /**
     * Obtained through viewModels(), so the same instance survives configuration changes and its
     * ncbiId keeps deciding the start screen.
     */
    private val viewModel: NcbiViewModel by viewModels()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Without an id the flow starts on the search screen
        val startDestination = if (viewModel.ncbiId == null) "search" else "{team}/details/{id}"

        setContent {
            val uiState by viewModel.uiStates.collectAsStateWithLifecycle()
            // Starts as null until resultState first emits.
            val resultState by viewModel.resultState.collectAsStateWithLifecycle(null)
            val onAction: (SearchEvent) -> Unit = viewModel::process
            val navController = rememberNavController()

            AppTheme(false) {
                SearchBody(startDestination, uiState, onAction, resultState, ::finish, navController, viewModel) { id ->
                    setResult(RESULT_OK, Intent().also { intent ->
                        intent.putExtra(RESULT_LOINC, id)
                    })
                    // Finishing right after setResult delivers RESULT_OK with the id to the
                    // caller.
                    finish()
                }
            }
        }
    }

    companion object {
        /** The extra under which the picked result comes back to the caller. */
        const val RESULT_LOINC = "result_loinc"
    }
}
