/*
 * Draws the plus drawable as an icon with a null content description, so accessibility services
 * skip it.
 */
package app.team.flows

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import fr.syvator.app.R

@Composable
fun PlusIconContent() {
    Icon(painterResource(R.drawable.pl_icon_plus), contentDescription = null)
}
