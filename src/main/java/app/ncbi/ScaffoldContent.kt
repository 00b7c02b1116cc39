package app.ncbi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import z0.t0_2

class ScaffoldContent(val controller: NavHostController, val onClick: () -> Unit, val isVisible: State<Boolean>) {
   @Composable
   operator fun invoke() {
      t0_2.d(
         title = NcbiComposableSingletons.titleLambda,
         navigationIcon = {
            ProfessionalInfoContent2(controller = controller, onInfoClick = onClick, isInfoVisible = isVisible)
         },
         actions = { TopAppBarNavigation(onClick, isVisible).run { invoke() } },
      )
   }
}
