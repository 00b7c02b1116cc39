/*
 * Compose screen for searching users: it keeps the query text, focus and interaction state in
 * composition, collects the view model's UI state with lifecycle awareness and passes all of them
 * to the user scaffold. The view model is scoped to the activity, so it survives configuration
 * changes while the screen state is recreated.
 */
package fr.syvator.app.ui.search

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import search.SearchUserBaseActivity
import app.form.pager.AppTheme

class SearchUserActivity : SearchUserBaseActivity() {

    /**
     * Created on first access and kept across configuration changes by the activity's
     * ViewModelStore.
     */
    internal val viewModel by viewModels<SearchUserViewModel>()

    /** The screen's view model, for the search bar's text-change action. */
    internal val searchViewModel: SearchUserViewModel get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Can be null when no software keyboard controller is available; it is passed on as it
            // is.
            val keyboardController = LocalSoftwareKeyboardController.current
            // The Saver keeps both the text and the selection across configuration changes and
            // process recreation.
            val query = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                mutableStateOf(TextFieldValue())
            }
            // remember keeps these across recompositions only; they are recreated after a
            // configuration change.
            val focusRequester = remember { FocusRequester() }
            val interactionSource = remember { MutableInteractionSource() }
            // Collection pauses while the activity is below STARTED, so the UI state is not
            // collected in the background.
            val uiState = viewModel.uiState.collectAsStateWithLifecycle()
            AppTheme(false) {
                UserScaffoldLambda(
                    focusRequester,
                    interactionSource,
                    query,
                    keyboardController,
                    uiState
                )
            }
        }
    }
}
