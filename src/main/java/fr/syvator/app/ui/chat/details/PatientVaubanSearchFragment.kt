/*
 * Hosts the patient search screen in a ComposeView themed with AppTheme(false), and sends system
 * back presses to the navigation controller.
 */
package fr.syvator.app.ui.chat.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.chat.PatientVaubanSearchFragmentBase
import app.ui.chat.TeamFragmentArgs
import app.form.pager.AppTheme

class PatientVaubanSearchFragment : PatientVaubanSearchFragmentBase() {

    val args: TeamFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme(false) {
                // The ComposeView itself is passed along with the fragment, so the content can
                // work with its hosting view.
                PatientVaubanSearchContent(this@PatientVaubanSearchFragment, this@apply)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // System back handling tied to the view lifecycle
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // The callback is registered with viewLifecycleOwner, so it is removed when the view
            // is destroyed. While it is registered, back pops the navigation back stack instead of
            // using the activity's default handling.
            findNavController().popBackStack()
        }
    }
}
