/*
 * Draws one profession row through professionPicker, with a click handler built from the activity
 * and the navigation controller.
 */
package fr.syvator.app.ui.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import app.chan.form.ChannelFormActions

@Composable
internal fun FilterActivity.ProfessionItemLambda(
    navHostController: NavHostController,
    professionItem: ProfessionFilterViewModel.ProfessionItem
) {
    // Keyed only on the activity and the controller, so a new professionItem does not rebuild the
    // handler.
    val onClick = remember(this, navHostController) { ChannelFormActions(1, this, navHostController) }
    professionPicker(professionItem, onClick)
}
