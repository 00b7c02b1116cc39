/*
 * Draws one lazy-list row holding a single icon button pushed to the end edge. The button shows
 * ChatIcons.sendIconCache and calls the supplied LazyValueSupplier when clicked.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.forms2.LazyValueSupplier
import app.chat.ChatIcons
import androidx.compose.material3.IconButton as d

class IconButtonItem(
    private val onClick: LazyValueSupplier
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End
        ) {
            // onClick::invoke is a bound reference, so the supplier given at construction is the
            // one called on each click.
            d(onClick::invoke) {
                ChatIcons.sendIconCache()
            }
        }
    }
}
