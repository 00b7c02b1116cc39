/*
 * Shows the prescriber screen at full size, using the given padding and the next-form source from
 * the navigation container.
 */
package fr.syvator.app.ui.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import image.decode.ComposePaddingValues
import app.ui.compose.PrescriberScreen
import app.forms2.ComponentContainer
import app.forms2.RegisterPrescriberViewModel

public class RegisterLayoutContent(
  private val state: ComposePaddingValues,
  private val navigation: ComponentContainer
  ) {
  @Composable
  public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // Passing the entry ties the Hilt view model to this destination's back-stack entry instead of
    // the hosting activity.
    val sideBarVM: RegisterPrescriberViewModel = hiltViewModel(entry)

    PrescriberScreen(
            prescriberViewModel = sideBarVM,
            modifier = Modifier.fillMaxSize(),
            contentPadding = state,
            source = navigation.nextForm,
            )
  }
}
