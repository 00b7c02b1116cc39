/*
 * A composable slot that draws the cross icon tinted with the theme's error colour, with no
 * content description.
 */
package app.ui.form

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.syvator.app.R
import androidx.compose.material3.MaterialTheme

val CloseIconComposable: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.pl_icon_cross),
        contentDescription = null,
        tint = MaterialTheme.colorScheme.error
    )
}
