package app.ncbi

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import z0.j8_2

class TopAppBarNavigation(
   val onNavigateBack: () -> Unit,
   val isHidden: State<Boolean>,
) {
   @Composable
   operator fun RowScope.invoke() {
      // Nothing is drawn while isHidden is true; reading the State recomposes on change.
      if (!isHidden.value) j8_2.b(onClick = onNavigateBack, content = NcbiComposableSingletons.thirdIconLambda)
   }
}
