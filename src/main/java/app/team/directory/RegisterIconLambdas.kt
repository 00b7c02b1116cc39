/*
 * Offers one shared composable showing the register drawable as an icon with no content
 * description.
 */
package app.team.directory

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import fr.syvator.app.R

object RegisterIconLambdas {
    val registerIconLambda: @Composable () -> Unit = {
        Icon(
            androidx.compose.ui.res.painterResource(R.drawable.pl_icon_register),
            contentDescription = null
        )
    }
}
