/*
 * Draws the form screen for the form found in LocalForm, and passes the padding it was built with
 * to the screen as content padding so the fields stay clear of the surrounding bars.
 */
package app.ui.sharedfiles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.brarotro.kotoseform.compose.FormScreen

internal class FormScreenContent(
    private val padding: PaddingValues
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The form fills the screen and moves above the keyboard.
        FormScreen(
            modifier = Modifier.fillMaxSize().imePadding(),
            contentPadding = padding
        )
    }
}
