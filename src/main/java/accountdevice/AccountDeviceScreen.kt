/*
 * Builds the account devices screen. It collects the view model's UI state and hands it to
 * DevicesScaffoldContent, and user actions flow back through the view model's process function. A
 * separate flow of snackbar events is forwarded to the caller, and a one-time effect starts the
 * first load. SessionItem draws one session card whose rotation and expandable detail panel both
 * follow its enabled flag.
 */
package accountdevice

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import fr.syvator.app.domain.entities.SessionFormatted
import app.ui2.PlSnackbarEvent

@Composable
fun AccountDevicesScreen(
	viewModel: AccountDevicesViewModel = viewModel(),
	paddingValues: PaddingValues,
	onNewSnackEvent: suspend (PlSnackbarEvent) -> Unit,
) {
	val state by viewModel.uiState2.collectAsStateWithLifecycle()
	// Starts as null, so nothing is forwarded before the first event arrives, and collection
	// pauses while the lifecycle is below started.
	val snackEvents by viewModel.pendingRevokeFlow.collectAsStateWithLifecycle(initialValue = null)
	val dispatch = viewModel::process

	// Forwards each new snack event to the host
	LaunchedEffect(snackEvents) {
		snackEvents?.let { onNewSnackEvent(it) }
	}

	Surface {
		DevicesScaffoldContent(
			state = state,
			viewModel = viewModel,
			padding = paddingValues,
			onEvent = dispatch,
		)
	}

	// Keyed on Unit, so loading runs once when the screen enters composition rather than on every
	// recomposition.
	LaunchedEffect(Unit) {
		DevicesScreenEffect(viewModel)
	}
}

@Composable
fun SecondaryText(value: String) = CompositionLocalProvider(
	LocalContentColor provides LocalContentColor.current.copy(alpha = 0.7f),
) {
	Text(value)
}

@Composable
fun SessionItem(
	session: SessionFormatted,
	enabled: Boolean,
	visible: Boolean,
	onItemClick: (DevicesAction) -> Unit,
) {
	// Animates between 0 and 180, moving toward 180 when enabled turns true. The State object
	// itself is passed on, so the content reads the running value.
	val rotation = androidx.compose.animation.core.animateFloatAsState(
		targetValue = if (enabled) 180f else 0f,
		label = "animate_session_item"
	)

	Card(
		modifier = Modifier
			.padding(top = 8.dp)
	) {
		Column {
			Surface(
				tonalElevation = 4.dp,
			) {
				SessionItemContent(session, rotation, onItemClick)()
			}
			AnimatedVisibility(visible = enabled) {
				// The lambda returned by SessionDetails is invoked with the AnimatedVisibility
				// scope as its argument.
				SessionDetails(session, onItemClick, visible)(this)
			}
		}
	}
}
