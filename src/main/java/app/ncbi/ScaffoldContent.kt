/*
 * Builds the top app bar from a shared title, a leading info control and a trailing action. All of
 * them get the same click callback and visibility state.
 */
package app.ncbi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar

@OptIn(ExperimentalMaterial3Api::class)
class ScaffoldContent(val controller: NavHostController, val onClick: () -> Unit, val isVisible: State<Boolean>) {
   @Composable
   operator fun invoke() {
      // The trailing action takes isVisible as its hidden flag, so its button shows only while
      // isVisible is false.
      TopAppBar(
         title = NcbiComposableSingletons.titleLambda,
         navigationIcon = {
            ProfessionalInfoContent2(controller = controller, onInfoClick = onClick, isInfoVisible = isVisible)
         },
         actions = { TopAppBarNavigation(onClick, isVisible).run { invoke() } },
      )
   }
}
