/*
 * Registers the NCBI navigation destinations on a NavHost builder: a search screen and a details
 * screen whose route carries team and id. As a function object, an instance can be passed wherever
 * a NavGraphBuilder lambda is expected. Its constructor properties hold all screen dependencies
 * and pass them on unchanged.
 */
package app.ncbi

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.NavHostController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.activity.result.ActivityResult

internal class AppNavGraph(
   val paddingValues: PaddingValues,
   val state: SearchState,
   val keyboardController: SoftwareKeyboardController?,
   val onEvent: (SearchEvent) -> Unit,
   val navigator: NavHostController,
   val viewModel: NcbiViewModel,
   val onNavigate: (ActivityResult) -> Unit,
) : (NavGraphBuilder) -> Unit {
   override operator fun invoke(`$this$NavHost`: NavGraphBuilder) {

      `$this$NavHost`.composable(
         route = "search"
      ) { backStack ->
         NcbiSearchScreenContent(
            paddingValues,
            state,
            keyboardController,
            onEvent,
            navigator,
            viewModel
         )
      }

      `$this$NavHost`.composable(
         route = "{team}/details/{id}",
         arguments = listOf(
            navArgument(name = "team") {
               type = NavType.StringType
               nullable = false
               // This value is read from the view model when the graph is built, not at navigation
               // time.
               defaultValue = viewModel.team
            },
            navArgument(name = "id") {
               type = NavType.StringType
               // Unlike team, id may be null, and it falls back to viewModel.ncbiId.
               nullable = true
               defaultValue = viewModel.ncbiId
            },
         )
      ) { backStack -> NcbiDetailsRoute(backStack, paddingValues, navigator, onNavigate) }
   }
}
