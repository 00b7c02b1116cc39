package app.ncbi

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter
import z0.ti_2

class SearchFilterLabel(val filter: NcbiSearchFilter) {
   @Composable
   operator fun invoke() {
      // The text comes from the filter's string resource, not its name.
      ti_2.b(text = hh.b0_2.g(filter.stringRes))
   }
}
