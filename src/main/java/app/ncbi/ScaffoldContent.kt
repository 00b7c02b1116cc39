package app.ncbi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.nav.destinations.v0_2
import z0.t0_2

class ScaffoldContent(val controller: v0_2, val onClick: () -> Unit, val isVisible: State<Boolean>) {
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
