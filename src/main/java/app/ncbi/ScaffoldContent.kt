package app.ncbi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.compose.material3.AppBarKt

class ScaffoldContent(val controller: NavHostController, val onClick: () -> Unit, val isVisible: State<Boolean>) {
   @Composable
   operator fun invoke() {
      AppBarKt.d(
         title = NcbiComposableSingletons.titleLambda,
         navigationIcon = {
            ProfessionalInfoContent2(controller = controller, onInfoClick = onClick, isInfoVisible = isVisible)
         },
         actions = { TopAppBarNavigation(onClick, isVisible).run { invoke() } },
      )
   }
}
