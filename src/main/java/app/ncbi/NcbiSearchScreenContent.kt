/*
 * Shows a single-line search field above the filter row and results. One padding modifier built
 * from the scaffold insets wraps the whole column.
 */
package app.ncbi

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

@Composable
fun NcbiSearchScreenContent(
    padding: PaddingValues,
    searchState: SearchState,
    keyboardController: SoftwareKeyboardController?,
    onOptionSelected: (SearchEvent) -> Unit,
    navController: androidx.navigation.NavHostController,
    viewModel: NcbiViewModel,
) {
    val modifier = Modifier.padding(padding)
    // The placeholder is resolved here in the composable body and then captured by the placeholder
    // lambda.
    val placeholder = stringResource(R.string.nbci_search_placeholder)
    // The handler is rebuilt only when keyboardController changes. It may receive null when no
    // software keyboard controller is available.
    val onKeyboardAction = remember(keyboardController) { KeyboardActionHandler(keyboardController) }
    // Every IME action runs the same handler. The field edits the state's search text, which the
    // view model watches.
    Column(modifier = modifier) {
        // The field reads and writes the same searchState.search holder, so each typed change is
        // shown on the next recomposition. singleLine makes the keyboard offer an action key in
        // place of a newline.
        OutlinedTextField(
            value = searchState.search.value,
            onValueChange = { searchState.search.value = it },
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text(placeholder) },
            keyboardActions = KeyboardActions(onAny = onKeyboardAction),
            singleLine = true,
        )
        // Filter row and results are laid out below the field, inside the same padded column.
        NcbiScaffoldContent(searchState, onOptionSelected, navController, viewModel)
    }
}
