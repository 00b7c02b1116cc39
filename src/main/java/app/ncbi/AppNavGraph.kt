package app.ncbi

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.NavHostController
import androidx.compose.ui.platform.SoftwareKeyboardController

internal class AppNavGraph(
   val paddingValues: PaddingValues,
   val state: SearchState,
   val windowSizeClass: SoftwareKeyboardController,
   val onDetailsClick: (String) -> Unit,
   val navController: NavHostController,
   val viewModel: NcbiViewModel,
   val onBack: (String) -> Unit,
) {
   operator fun invoke(`$this$NavHost`: NavGraphBuilder) {

      `$this$NavHost`.composable(
         route = "search"
      ) { backStack ->
         NcbiSearchScreenContent(
            paddingValues,
            state,
            windowSizeClass,
            onDetailsClick,
            navController,
            viewModel
         )
      }

      // Both placeholders are string arguments; when one is absent, the default below from the
      // view model is used.
      `$this$NavHost`.composable(
         route = "{team}/details/{id}",
         arguments = listOf(
            navArgument(name = "team") {
               type = NavType.StringType
               nullable = false
               // Defaults are read once, when this graph is built, so later view model changes do
               // not update them.
               defaultValue = viewModel.team
            },
            navArgument(name = "id") {
               type = NavType.StringType
               nullable = true
               defaultValue = viewModel.ncbiId
            },
         )
      ) { backStack -> NcbiDetailsRoute(paddingValues, navController, onBack) }
   }
}
