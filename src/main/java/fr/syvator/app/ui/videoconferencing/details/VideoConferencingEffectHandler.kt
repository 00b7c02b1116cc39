/*
 * Performs the navigation for one side effect against the fragment. Renew opens the renew
 * destination with the team from the fragment's nav args, a teleconsultation flag set to true and
 * the slug. PopBackStack dismisses the tagged share sheet if it is found, then pops the back stack
 * when a navigation controller exists.
 */
package fr.syvator.app.ui.videoconferencing.details

import android.os.Bundle
import androidx.navigation.navOptions
import fr.syvator.app.R
import app.flow.getNavigationController

class VideoConferencingEffectHandler(
    private val state: SideEffect,
    private val fragment: VideoConferencingDetailsFragment,
) {
    fun invoke() {
        when (state) {
            is SideEffect.Renew -> {
                // Without a navigation controller the renew effect is dropped silently.
                val navigationController = fragment.getNavigationController() ?: return
                val navArgs = fragment.navArgs.value
                val team = navArgs.team
                // Empty options give default navigation behaviour, with no animations or pop
                // rules.
                val options = navOptions { }
                val bundle = Bundle()
                bundle.putString("team", team)
                bundle.putBoolean("teleconsultation", true)
                bundle.putString("vcSlug", state.slug)
                navigationController.navigate(R.id.renew_video_conferencing, bundle, options)
            }
            SideEffect.PopBackStack -> {
                // Close the share sheet if it is still shown before leaving the screen
                (fragment.parentFragmentManager.findFragmentByTag("VideoConferencingShareBottomSheetFragment") as? androidx.fragment.app.DialogFragment)?.dismiss()
                fragment.getNavigationController()?.popBackStack()
            }
        }
    }
}
