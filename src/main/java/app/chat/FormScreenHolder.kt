package app.chat

import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.FormScreen

/** Contenu composable affichant un formulaire avec ses paramètres par défaut. */
internal object FormScreenHolder {
  /**
   * One shared lambda instance, so every use passes the same reference.
   */
  val formScreenContent: @Composable () -> Unit = { FormScreen() }
}
