/*
 * Holds one reusable composable lambda that draws the plus drawable as an icon with no content
 * description.
 */
package app.compose2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.syvator.app.R

object PlusIconComposables {
    @JvmField
    val plusIconContent: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.pl_icon_plus), null)
    }
}
