/*
 * Holds a composable row content showing a fixed French progress label, for use as button content.
 */
package app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ProgressButtonLambdaHolder {
  val progressButton: @Composable RowScope.() -> Unit = {
    Text(text = "Afficher la progression")
  }
}
