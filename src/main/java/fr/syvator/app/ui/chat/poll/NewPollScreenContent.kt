/*
 * Lays out the new-poll screen as a Scaffold: the snackbar host shows formState, and the content
 * slot passes the scaffold's inner padding on to the form layout.
 */
package fr.syvator.app.ui.chat.poll

import androidx.compose.runtime.Composable
import app.ui2.PlSnackbarEvent
import androidx.compose.material3.Scaffold

class NewPollScreenContent(
    private val formState: PlSnackbarEvent?,
    private val fragment: NewPollFragment
) {

    @Composable
    operator fun invoke() {
        Scaffold(
            snackbarHost = { NewPollSnackbarContent(formState, fragment)() },
            content = { paddingValues -> FormLayoutContent(fragment)(paddingValues) }
        )
    }

}
