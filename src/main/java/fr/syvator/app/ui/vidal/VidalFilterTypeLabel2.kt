/*
 * Shows a filter type's label by resolving its string resource into a Text.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.search.request.VidalFilterType
import resources.str

@Composable
internal fun VidalFilterTypeLabel(filterType: VidalFilterType) {
    Text(text = filterType.strRes.str)
}
