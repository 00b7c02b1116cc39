/*
 * Renders one reference entry as a lazy-list item. It shows the entry's type and value joined by "
 * : " inside a column aligned to the top start.
 */
package app.ncbi

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.ncbi.Refs
import androidx.compose.material3.Text

class RefItemContent(private val items: List<Refs>) {
   @Composable
   operator fun invoke(scope: LazyItemScope, index: Int) {
      // The entry is looked up by position, so the index must be within items.
      val abstract = items[index]
      Column(
         modifier = Modifier,
         verticalArrangement = Arrangement.Top,
         horizontalAlignment = Alignment.Start,
      ) {
         Text(text = abstract.type + " : " + abstract.value)
      }
   }
}
