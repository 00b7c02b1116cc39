/*
 * Draws the loading screen as a Surface holding the shared spinner content.
 */
package app.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ChatLoadingScreen(modifier: Modifier) {
  Surface(modifier = modifier, content = ChatLoaderComposables.spinnerLambda)
}
