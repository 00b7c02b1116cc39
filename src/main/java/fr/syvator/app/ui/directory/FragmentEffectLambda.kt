/*
 * Asks the hosting activity to rebuild its options menu once, when this composable first enters
 * composition.
 */
package fr.syvator.app.ui.directory

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

/**
 * Fragment-level effect for invalidating options menu.
 */
class FragmentEffectLambda(private val fragment: SpecificTeamHomeFragment) {
    @Composable
    operator fun invoke() {
        // Keyed on the fragment, so a different fragment instance gets a fresh invalidator.
        val optionsMenuInvalidator = remember(fragment) {
            OptionsMenuInvalidator(fragment)
        }

        // A constant key means the effect runs on entering composition, not on each recomposition.
        LaunchedEffect(true) {
            optionsMenuInvalidator()
        }
    }
}
