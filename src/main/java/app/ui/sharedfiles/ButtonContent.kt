/*
 * Draws the top app bar of the shared files invitation screen, with a localized title and a close
 * button as navigation icon that calls the given onClick.
 */
package app.ui.sharedfiles

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

class ButtonContent(
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        TopAppBar(
            title = { Text(text = stringResource(R.string.shared_files_invitation_title)) },
            navigationIcon = { SwitchableFieldContent(0, onClick)() }
        )
    }
}
