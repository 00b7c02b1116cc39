/*
 * Shows a back button that pops the contact navigation while showEmptyState is true, and a plain
 * search icon otherwise. Because the State is read inside invoke, the choice switches on
 * recomposition whenever the flag changes.
 */
package fr.syvator.app.ui.contact

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.contact.ContactComposableSingletons
import fr.syvator.app.ui.contact.ContactNavigator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search

class ContactEmptyContent(private val navigator:ContactNavigator,private val showEmptyState:State<Boolean>) {
    @Composable
    public final operator fun invoke() {
        if (showEmptyState.value) {
            IconButton(
                onClick = { navigator.popUp() },
                content = ContactComposableSingletons.iconButtonContent
            )
        } else {
            // With a null contentDescription, accessibility services treat this icon as
            // decorative.
            Icon(
                Icons.Filled.Search,
                contentDescription = null
            )
        }
    }
}
