/*
 * Shows the module home screen as a full-size lazy column with 16dp padding and 8dp gaps between
 * items. The items come from the imported content extension, which receives the view model state
 * and the fragment.
 */
package fr.syvator.app.ui.chan.module

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.content

@Composable
public fun ChanModuleHomeContent(scrollState: State<ChanModuleHomeViewModel.State>, fragment: ChanModuleHomeFragment) {
  LazyColumn(
    modifier = Modifier.fillMaxSize(),
    contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp),
  ) {
    // This passes the State holder itself, not its current value, so reading the value is left to
    // content.
    content(scrollState, fragment)
  }
}
