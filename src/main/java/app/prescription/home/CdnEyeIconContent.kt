/*
 * Draws a 24dp eye icon tinted with the theme's primary colour when the prescription item has a
 * CDN URL, and a close icon tinted with the error colour when it has none. Both icons are
 * decorative and have no content description.
 */
package app.prescription.home

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.prescription.PrescriptionItem

class CdnEyeIconContent(
    private val item: PrescriptionItem,
) {
    @Composable
    operator fun invoke() {
        // Any non-null URL shows the eye. Only null switches to the close icon.
        if (item.cdnUrl != null) {
            Icon(
                painter = painterResource(id = R.drawable.pl_icon_eye_on),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.primary,
            )
        } else {
            // This branch sets no size modifier, so the close icon keeps Icon's default size
            // instead of the explicit 24dp.
            Icon(
                imageVector = androidx.compose.material.icons.Icons.Filled.Close,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.error,
            )
        }
    }

}
