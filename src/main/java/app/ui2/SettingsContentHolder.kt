/*
 * Holds a composable lambda whose settings content consists only of the preview top bar.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.nav.destinations.PreviewAppTopBar

object SettingsContentHolder {
  val settingsContentLambda = @Composable { SettingsContent() }

  private object SettingsContent {
    @Composable
    operator fun invoke() {
      PreviewAppTopBar()
    }
  }
}
