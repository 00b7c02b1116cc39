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
import announcement.BaseAnnouncementActivity
import effects.collectInLaunchedEffect
import app.form.pager.AppTheme

class AnnouncementActivity : BaseAnnouncementActivity() {

    private val viewModel: AnnouncementViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            val uiState by viewModel.uiState.collectAsState()
            // Keyed on the page index, so the derived value is rebuilt when the index changes.
            val currentPage by remember(uiState.current) {
                derivedStateOf {
                    uiState.current
                }
            }
            val listState = rememberLazyListState()
            val scrollOffset by remember(listState) {
                derivedStateOf {
                    listState.firstVisibleItemScrollOffset
                }
            }
            // The offset is non-zero only while the first visible item is partly scrolled out. An
            // item aligned exactly at the top gives 0 elevation.
            val inputBarElevation by animateFloatAsState(
                targetValue = if (scrollOffset > 0) 0.2f else 0.0f,
                label = "input_bar_elevation"
            )

            // Any event from the view model closes the activity.
            viewModel.events.collectInLaunchedEffect {
                finish()
            }

            // Checked again whenever the list changes; an empty list closes the screen.
            LaunchedEffect(uiState.announcements) {
                if (uiState.announcements.isEmpty()) finish()
            }

            AppTheme(false) {
                AnnouncementScreen(
                    activity = this,
                    inputBarElevation = inputBarElevation,
                    uiState = { uiState },
                    listState = listState,
                    currentPage = { currentPage },
                )
            }
        }
    }
}
