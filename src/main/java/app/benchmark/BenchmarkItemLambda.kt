/*
 * Renders one lazy-list row for an index into the held items, tagged with the item's id; an
 * out-of-range index throws.
 */
package app.benchmark

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

class BenchmarkItemLambda(val items: List<Item>) {
  @Composable
  operator fun LazyItemScope.invoke(index: Int) {
    val item = items[index]
    Text(
      text = "Index${item.id} - ${item.text}",
      modifier = Modifier.testTag("index_${item.id}"),
    )
  }
}
