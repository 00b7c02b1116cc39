/*
 * Shows a search filter's localized name, resolved from its string resource during composition.
 */
package app.ncbi

import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter
import androidx.compose.material3.Text

class SearchFilterLabel(val filter: NcbiSearchFilter) {
   @Composable
   operator fun invoke() {
      Text(text = androidx.compose.ui.res.stringResource(filter.stringRes))
   }
}
