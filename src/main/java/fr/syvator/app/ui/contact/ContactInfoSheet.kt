/*
 * Wraps the contact info content in a Material Surface for its background and content colour,
 * recomposing as contactState changes.
 */
package fr.syvator.app.ui.contact

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.AggregatedContact

@Composable
public fun ContactInfoSheet(contactState: State<AggregatedContact?>, fragment: ContactInfoBottomSheetFragment) {
    Surface {
        ContactInfoSheetContent(contactState)
    }
}
