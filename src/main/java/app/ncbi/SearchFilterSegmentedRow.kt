package app.ncbi

import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter
import z0.bd_2
import z0.nd_2

class SearchFilterSegmentedRow(val state: SearchState, val onSelect: (SearchEvent) -> Unit) {
   @Composable
   operator fun SingleChoiceSegmentedButtonRowScope.invoke() {
      // One button per filter, in the enum's declaration order.
      val items = NcbiSearchFilter.entries
      val selectedFilter = state.currentFilter
      items.forEachIndexed { index, filter ->
         nd_2.a(
            selected = filter == selectedFilter,
            onClick = {
               onSelect(SearchEvent(filter))
            },
            shape = bd_2.c(index, items.size),
            label = {
               SearchFilterLabel(filter).invoke()
            }
         )
      }
   }
}
