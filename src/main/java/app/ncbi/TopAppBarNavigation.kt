/*
 * Trailing app bar action: an icon button that calls onNavigateBack, shown only while isHidden is
 * false.
 */
package app.ncbi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class TopAppBarNavigation(
   val onNavigateBack: () -> Unit,
   val isHidden: State<Boolean>,
) {
   @Composable
   operator fun RowScope.invoke() {
      if (!isHidden.value) androidx.compose.material3.IconButton(onClick = onNavigateBack, content = NcbiComposableSingletons.thirdIconLambda)
   }
}
