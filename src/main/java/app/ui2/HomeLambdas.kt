/*
 * Two fixed composable slots: a header that shows the filled Close icon with no content
 * description, and a LazyItemScope item that draws a horizontal divider.
 */
package app.ui2

import androidx.compose.material.icons.filled.Close
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val headerLambda: @Composable ( ) -> Unit = {
    Icon(
        androidx.compose.material.icons.Icons.Filled.Close,
        contentDescription = null,
    )
}
val itemLambda: @Composable LazyItemScope.() -> Unit = {
    HorizontalDivider()
}
