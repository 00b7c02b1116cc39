/*
 * Lays out the channel-info editing screen as a full-size Scaffold: the snackbar composable, fed
 * by the fragment and the snackbar event state, fills the top bar slot, and the form content fills
 * the body using the Scaffold's padding.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.material3.Scaffold
import app.ui2.PlSnackbarEvent

internal class EditChanInfoContent(
    private val fragment: EditChanInfoFragment,
    private val snackbarEvent: State<PlSnackbarEvent?>,
    private val formState: State<EditChanInfoViewModel.State>,
) {

    @Composable
    operator fun invoke() {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = { EditChanInfoSnackbarComposable(fragment, snackbarEvent)() },
            content = { paddingValues -> ChatFormContent(formState)(paddingValues) },
        )
    }
}
