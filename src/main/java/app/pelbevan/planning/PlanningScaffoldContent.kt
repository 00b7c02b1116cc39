/*
 * Shows the planning form once the UI state holds one, providing it through LocalForm to
 * FormScreen, which fills the screen, applies the scaffold padding and lifts above the keyboard.
 * While the form is still null, a loading indicator appears instead.
 */
package app.pelbevan.planning

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.search.LoadingIndicator
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.compose.FormScreen
import io.github.brarotro.kotoseform.compose.LocalForm

@Composable
fun PlanningScaffoldContent(
	uiState: PlanningUiState,
	paddingValues: PaddingValues,
) {
	uiState.form?.let { form: Form ->
		CompositionLocalProvider(LocalForm provides form) {
			FormScreen(
				contentPadding = paddingValues,
				modifier = Modifier
					.fillMaxSize()
					.imePadding(),
			)
		}
	} ?: LoadingIndicator()
}
