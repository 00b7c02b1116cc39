/*
 * Draws one segmented button per search filter value and marks the one equal to
 * state.currentFilter as selected. Taps are reported as filter-change events. The selection moves
 * only when the caller passes an updated state.
 */
package app.ncbi

import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter

class SearchFilterSegmentedRow(val state: SearchState, val onSelect: (SearchEvent) -> Unit) {
   @Composable
   operator fun SingleChoiceSegmentedButtonRowScope.invoke() {
      val items = NcbiSearchFilter.entries
      val selectedFilter = state.currentFilter
      // Index and count give each button its position shape; for example, index 0 of 3 gets the
      // leading-edge shape.
      items.forEachIndexed { index, filter ->
         SegmentedButton(
            selected = filter == selectedFilter,
            onClick = {
               onSelect(SearchEvent.OnFilterChange(filter))
            },
            shape = SegmentedButtonDefaults.itemShape(index, items.size),
            label = {
               SearchFilterLabel(filter).invoke()
            }
         )
      }
   }
}
