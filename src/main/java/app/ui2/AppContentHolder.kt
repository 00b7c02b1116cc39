/*
 * Holds a reusable composable lambda whose whole content is the preview top bar.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.nav.destinations.PreviewAppTopBar

object AppContentHolder {
  val appContentLambda = @Composable { AppContent() }

  private object AppContent {
    @Composable
    operator fun invoke() {
      PreviewAppTopBar()
    }
  }
}
