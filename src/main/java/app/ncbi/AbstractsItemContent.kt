/*
 * Renders one abstract section as a lazy-list item. It shows an optional bold label, then the body
 * text, taken by index from the held list.
 */
package app.ncbi

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.ncbi.Abstracts
import androidx.compose.material3.Text

class AbstractsItemContent(private val items: List<Abstracts>) {
   @Composable
   operator fun invoke(scope: LazyItemScope, index: Int) {
      // The index must lie within items, or the lookup throws.
      val abstract = items[index]
      if (abstract.label != null) {
         Text(text = abstract.label, fontWeight = androidx.compose.ui.text.font.FontWeight.Bold)
      }
      Text(text = abstract.text)
   }
}
