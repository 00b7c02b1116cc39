/*
 * Implements a navigation-graph builder function as a class that holds the padding, controller and
 * activity its destinations need. When invoked on a NavGraphBuilder, it registers the Home,
 * Benchmark and Results routes, each rendering its screen with these captured values.
 */
package app.benchmark

import androidx.compose.foundation.layout.PaddingValues
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import fr.syvator.app.benchmark.BenchmarkActivity
import fr.syvator.app.benchmark.BenchmarkDestination
import fr.syvator.app.benchmark.ResultDestination
import fr.syvator.app.benchmark.ScreenContent

class BenchmarkNavGraphLambda(
  val padding: PaddingValues,
  val navController: NavHostController,
  val activity: BenchmarkActivity,
) : (NavGraphBuilder) -> Unit {
  override fun invoke(builder: NavGraphBuilder) {
    builder.composable<Home> {
      ScreenContent(padding, navController)
    }
    builder.composable<Benchmark> {
      BenchmarkDestination(activity)
    }
    builder.composable<Results> {
      ResultDestination(activity)
    }
  }
}
