/*
 * Hosts a Compose search screen that hands a picked value back to its caller. The identifier from
 * the launching intent decides whether anything is shown, and SearchViewModel's uiState drives the
 * screen. The query text, the list scroll state and the activity are passed to
 * SearchScreenContent, and finishWithResult closes the activity.
 */
package fr.syvator.app.ui.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.form.pager.AppTheme
import app.ui.form2.ResultValue
import app.ui.search.SearchBaseActivity
import androidx.compose.ui.text.input.TextFieldValue

class SelectableSearchActivity : SearchBaseActivity() {
    companion object {
        /**
         * A null result cancels; any other result answers RESULT_OK with an intent carrying it
         * under "search_result". setResult always runs before finish, so the caller receives what
         * was set here.
         */
        fun finishWithResult(activity: SelectableSearchActivity, result: ResultValue?) {
            if (result != null) {
                val intent = Intent().apply {
                    putExtra("search_result", result)
                }
                activity.setResult(Activity.RESULT_OK, intent)
            } else {
                activity.setResult(Activity.RESULT_CANCELED)
            }
            activity.finish()
        }
    }

    internal val viewModel by viewModels<SearchViewModel>()
    /**
     * Read once, on first access, and cached. It is null when the intent has no such extra.
     */
    private val identifier by lazy {
        intent.getParcelableExtra<SelectableSearchIdentifier>(ACTIVITY_IDENTIFIER_SOURCE)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        enableEdgeToEdge()
        setContent {
            // Nothing is shown when the activity was started without an identifier.
            val currentIdentifier = identifier
            if (currentIdentifier != null) {
                val state = viewModel.uiState.collectAsState()
                // TextFieldValue.Saver keeps the query, text and selection, across recreation; it
                // starts empty.
                val searchQuery = rememberSaveable(stateSaver = TextFieldValue.Saver) {
                    mutableStateOf(TextFieldValue())
                }
                // rememberLazyListState is saveable, so the scroll position also survives
                // recreation.
                val listState = rememberLazyListState()
                AppTheme(false) {
                    SearchScreenContent(searchQuery, state, listState, this@SelectableSearchActivity, currentIdentifier)()
                }
            }
        }
    }
}
