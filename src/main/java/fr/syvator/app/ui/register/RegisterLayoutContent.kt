package fr.syvator.app.ui.register

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import image.decode.ComposePaddingValues
import prescriber.PrescriberScreen
import app.forms2.ComponentContainer
import screens.SideBarRouteModalFragment

public class RegisterLayoutContent(
  private val state: ComposePaddingValues,
  private val navigation: ComponentContainer
  ) {
  @Composable
  public operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // Scoped to this back stack entry, so it lives as long as the entry rather than the
    // composition.
    val sideBarVM: SideBarRouteModalFragment = hiltViewModel(entry)

    // Selecting a prescriber continues to the next form.
    PrescriberScreen(
            viewModel = sideBarVM,
            modifier = Modifier.fillMaxSize(),
            paddingValues = state,
            onPrescriberClick = navigation.nextForm,
            )
  }
}
