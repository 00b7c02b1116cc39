package fr.syvator.app.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.chat.LazyActionDispatcher
import fr.syvator.app.R

/**
 * The status screen's top bar (StatusScaffold's topBar slot): the screen's title with a way back
 * out of [statusActivity] (LazyActionDispatcher kind 3 finishes it), then the service state of [uiState] on a card in the state's colours
 * ([backgroundColor], [borderColor], packed colour values).
 */
@OptIn(ExperimentalMaterial3Api::class)
class StatusScaffoldContent(
    val backgroundColor: Long,
    val borderColor: Long,
    val scrollBehavior: TopAppBarScrollBehavior,
    val uiState: MutableState<StatusViewModel.UiState>,
    val statusActivity: StatusActivity,
) {
    @Composable
    operator fun invoke() {
        Column {
            TopAppBar(
                title = { Text(stringResource(R.string.activity_status_label)) },
                navigationIcon = {
                    IconButton(onClick = { LazyActionDispatcher(3, statusActivity)() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                scrollBehavior = scrollBehavior,
            )
            Surface(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                shape = MaterialTheme.shapes.medium,
                color = Color(backgroundColor.toULong()),
                border = BorderStroke(1.dp, Color(borderColor.toULong())),
            ) {
                Text(
                    text = uiState.value.state.resolveComposable().orEmpty(),
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.titleMedium,
                )
            }
        }
    }
}
