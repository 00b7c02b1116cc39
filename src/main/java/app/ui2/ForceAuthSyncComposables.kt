/*
 * Provides a composable lambda with a RowScope receiver, so it runs inside a row, that shows a
 * fixed "Force auth sync" text.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ForceAuthSyncComposables {
  val forceAuthSyncLambda: @Composable RowScope.() -> Unit =
    { ForceAuthSyncContent(this) }

  private object ForceAuthSyncContent {
    @Composable
    operator fun invoke(rowScope: RowScope) {
      Text(text = "Force auth sync")
    }
  }
}
