package fr.syvator.app.ui.chat.module.minedex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.form.pager.AppTheme
import app.minedex.MineDexAddEntryFragmentBase
import app.minedex.MineDexPatientFragmentArgs as MineDexAddEntryFragmentArgs
import app.ui2.collectInLaunchedEffect
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel

/**
 * A new entry (a report) for a pain-care patient: the entry form of [MineDexPatientViewModel]
 * ([FormScreenHost]); its events go through [MineDexAddEntryActionHandler], and its picture sheet
 * ([MineDexAddEntryDialogAction]) opens while [submitting] is set.
 */
class MineDexAddEntryFragment :
    MineDexAddEntryFragmentBase() {
    override fun editMessage(messageId: String) { /* no edit in pain care chat */ }

    val navArgs: MineDexAddEntryFragmentArgs by navArgs()
    override val viewModel: BaseChatViewModel get() = vm
    internal val vm: MineDexPatientViewModel by viewModels()

    /** Set when the form asks for its picture sheet (ShowPictureModal), cleared once the sheet is shown. */
    val submitting = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm.openChat(MessageStoreKey(team = navArgs.team, type = ChatType.CHAN, slug = navArgs.chanSlug))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            val state = vm.screenState.collectAsStateWithLifecycle().value
            collectInLaunchedEffect(vm.eventFlow) { event ->
                MineDexAddEntryActionHandler(this@MineDexAddEntryFragment).handle(event)
            }
            val openPictureSheet = remember { MineDexAddEntryDialogAction(this@MineDexAddEntryFragment, vm::dispatch) }
            LaunchedEffect(submitting.value) { openPictureSheet() }
            AppTheme(false) {
                FormScreenHost(state)
            }
        }
    }
}
