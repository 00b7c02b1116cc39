package app.ncbi

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter
import androidx.compose.material3.TextKt

class SearchFilterLabel(val filter: NcbiSearchFilter) {
   @Composable
   operator fun invoke() {
      // The text comes from the filter's string resource, not its name.
      TextKt.Text(text = androidx.compose.ui.res.stringResource(filter.stringRes))
   }
}
