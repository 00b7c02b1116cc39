/*
 * Shows the announcements as a modal Compose screen driven by the view model's state. The activity
 * closes when the view model emits any event or when the list is empty. The state's current index
 * picks the announcement to show, sets the progress bar and resets the list scroll on each page
 * change.
 */
package fr.syvator.app.ui.announcement

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.hilt.base.ModalActivity
import app.ui2.collectInLaunchedEffect
import app.form.pager.AppTheme

class AnnouncementActivity : ModalActivity() {

    val viewModel: AnnouncementViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val uiStateHolder = viewModel.state.collectAsState()
            val uiState by uiStateHolder
            // Keyed on the index so the derived state is rebuilt whenever the page changes.
            val currentPage by remember(uiState.current) {
                derivedStateOf {
                    uiState.current
                }
            }
            val listState = rememberLazyListState()
            // The shown part of the list of announcements, for the bar under the bottom buttons.
            val progress = animateFloatAsState(
                targetValue = if (uiState.announcements.isEmpty()) 0f else (currentPage + 1f) / uiState.announcements.size,
                label = "announcement_progress"
            )
            // Null when the index is outside the list, so the screen must handle a missing
            // announcement.
            val toShow = remember { derivedStateOf { uiStateHolder.value.announcements.getOrNull(uiStateHolder.value.current) } }
            // Each announcement starts at its top.
            LaunchedEffect(currentPage) { listState.scrollToItem(0) }

            // Any event closes the activity; the event value itself is not inspected.
            viewModel.events.collectInLaunchedEffect {
                finish()
            }

            LaunchedEffect(uiState.announcements) {
                // Also runs on first composition, so an empty initial list finishes at once.
                if (uiState.announcements.isEmpty()) finish()
            }

            AppTheme(false) {
                AnnouncementScreen(
                    activity = this,
                    progress = progress,
                    uiState = uiStateHolder,
                    sc = listState,
                    toShow = toShow,
                )
            }
        }
    }
}
