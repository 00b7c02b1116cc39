/*
 * Provides a shared composable that draws the error drawable as a decorative icon.
 */
package app.invitations

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.syvator.app.R

object ErrorIconHolder {
    /**
     * The String argument is never read.
     */
    val errorIcon: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(
                id = R.drawable.pl_icon_error,
            ),
            contentDescription = null,
        )
    }
}
