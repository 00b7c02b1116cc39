package fr.syvator.app.ui.chan.module

import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options used when opening a module's configuration screen.
 */
public object ChanModuleNavOptions : (NavOptionsBuilder) -> Unit {
  /**
   * Applied through navOptions, so opening the screen fades in and leaving it fades out.
   */
  override fun invoke(builder: NavOptionsBuilder) {
    builder.anim {
      enter = android.R.anim.fade_in
      exit = android.R.anim.fade_out
    }
  }
}
