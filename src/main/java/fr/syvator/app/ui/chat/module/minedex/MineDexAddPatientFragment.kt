package fr.syvator.app.ui.chat.module.minedex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import fr.syvator.app.navigation.ChatType
import app.minedex.MineDexAddPatientArgs as MineDexAddPatientFragmentArgs
import app.minedex.MineDexAddPatientFragmentBase
import app.minedex.DoctorResultListener as MineDexAddPatientResultListener
import fr.syvator.app.store.MessageStoreKey
import app.form.pager.AppTheme
import fr.syvator.app.ui.chat.BaseChatViewModel
import app.ui2.collectInLaunchedEffect

class MineDexAddPatientFragment :
    MineDexAddPatientFragmentBase() {
    override fun editMessage(messageId: String) { /* no edit in pain care chat */ }

    // ── Args ─────────────────────────────────────────────────────────────────

    val navArgs: MineDexAddPatientFragmentArgs by navArgs()
    override val viewModel: BaseChatViewModel get() = vm
    internal val vm: MineDexAddPatientViewModel by viewModels()

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate rather than onCreateView, so it is not repeated each time the view
        // is rebuilt. The store key always has the channel type and uses the team and channel slug
        // from the navigation args.
        vm.openChat(
            MessageStoreKey(
                team = navArgs.team,
                type = ChatType.CHAN,
                slug = navArgs.chanSlug,
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val fragmentViewModel = vm
            val uiState = fragmentViewModel.state.collectAsStateWithLifecycle().value
            // Null is the value until the submit flag flow first emits.
            val submitFlag = fragmentViewModel.submitFlagFlow.collectAsStateWithLifecycle(null).value

            // Effects are collected only while this content is composed, and collection is
            // cancelled when it leaves composition.
            collectInLaunchedEffect(fragmentViewModel.effects) { effect ->
                MineDexAddPatientEffectCollector(
                    ctx = requireContext(),
                ).execute(effect)
            }

            AppTheme(false) {
                MineDexAddPatientHost(fragment = this@MineDexAddPatientFragment)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only results sent by child fragments under the key "doctor" reach this listener. Because
        // this fragment is the lifecycle owner, results are delivered only while it is started,
        // and the listener is removed when it is destroyed.
        childFragmentManager.setFragmentResultListener(
            "doctor",
            this,
            MineDexAddPatientResultListener(fragment = this),
        )
    }
}
