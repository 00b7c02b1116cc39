/*
 * Shows an observation screen in Compose where the user picks a document, then hands the
 * observation back to the chat. The content collects the view model's state and keeps the chosen
 * document in local Compose state. It passes the selection and its setter to
 * ObservationExtraScreen, along with this fragment, so the screen can call sendObservation. That
 * method copies the observation from the navigation arguments, posts it under the parent's request
 * key with the store key, and navigates up.
 */
package fr.syvator.app.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import app.flow.getNavigationController
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.chat.BaseObservationFragment
import app.chat.ChatMessageObservationFragmentArgs
import app.form.pager.AppTheme
import fr.syvator.app.domain.entities.Config

class ChatMessageObservationExtraFragment : BaseObservationFragment() {

    private val args: ChatMessageObservationFragmentArgs by navArgs()

    /** The navigation arguments through their lazy holder, as the chat's action handler (`ChatActionHandler`) reads them. */
    val argsLazy: Lazy<ChatMessageObservationFragmentArgs> get() = lazyOf(args)

    override val chatBinding by viewModels<ChatMessageObservationExtraViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View =
        ComposeView(requireContext()).apply {
            setContent {
                val state by chatBinding.state.collectAsState()
                // Splits the state into its value and setter. remember keeps the choice across
                // recompositions, and it starts with no document selected.
                val (document, onDocumentSelected) = remember { mutableStateOf<Config.Document?>(null) }

                AppTheme(false) {
                    ObservationExtraScreen(
                        state= state,
                        composeView = this,
                        fragment = this@ChatMessageObservationExtraFragment,
                        document= document,
                        onDocumentSelected = onDocumentSelected
                    )
                }
            }
        }

    /**
     * Hands the observation back to the chat, with the chosen document as its document type, and
     * closes this screen. Without a navigation controller nothing is sent.
     */
    fun sendObservation(document: Config.Document) {
        val navController = getNavigationController() ?: return
        // Only documentType is changed, and it is set to the document's slug; every other field
        // comes from the obsMessage argument.
        val observation = args.obsMessage.copy(documentType = document.slug)
        parentFragmentManager.setFragmentResult(
            args.parentFragmentRequestKeys.observationExtraRequestKey,
            bundleOf(
                "message_store_key" to args.key,
                "observation_message_bundle_key" to observation,
            )
        )
        // The result is set before navigating up, so it is already waiting when the parent
        // fragment is shown again.
        navController.navigateUp()
    }
}
