/*
 * Shows a chat's details as Compose content. onCreate asks the view model to open the chat keyed
 * by the navigation arguments' team, type and slug, and onCreateView hosts that content with a
 * leave and a delete confirmation dialog, each driven by a boolean state. For a chan,
 * onViewCreated adds a members menu whose add and edit items are visible only when the view
 * model's canEditMembers value allows it. While the view is resumed, coroutines refresh that menu
 * on each permission change and apply toolbar config built from the chan or user repository. The
 * remaining public members hand the arguments, the router and navigation actions to helper
 * objects.
 */
package fr.syvator.app.ui.chat.details

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import fr.syvator.app.R
import module.ChanModuleContract as ChatDetailsResultContract
import app.form.pager.AppTheme
import fr.syvator.app.navigation.ChatType
import app.navigation2.Router
import fr.syvator.app.store.MessageStoreKey
import app.store.toTeamStoreKey
import app.ui.chat.ToolbarConfigFlow as ChanToolbarConfigFlow
import fr.syvator.app.ui.chat.ChatComposables
import app.ui.chat.ChatDetailsFragmentArgs
import app.ui.chat.ChatDetailsFragmentBase
import fr.syvator.app.ui.chat.ChatDetailsMemberAddDialog
import app.ui.chat.AddUserFunction
import app.ui.chat.ActionChatDetailsFragmentToChatMembersSettingsFragment as ChatDetailsToMembersSettingsAction
import app.ui.chat.UserToolbarConfigFlow as ConversationToolbarConfigFlow
import fr.syvator.app.ui.chat.applyToolbarConfig
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType
import app.ui.search.SortActivityContract
import app.chan.form.ChatDetailsCallback
import fr.syvator.app.domain.entities.search.ChanMembersSearchRequest
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import support.ChanMembersSortListener as ResultCallback

class ChatDetailsFragment : ChatDetailsFragmentBase() {

    override val viewModel by viewModels<ChatDetailsViewModel>()
    val chatArgs by navArgs<ChatDetailsFragmentArgs>()

    /**
     * Registered as a property initializer, so registration happens before the fragment reaches
     * the created state, as registerForActivityResult requires; results are passed to
     * ResultCallback with this fragment.
     */
    val resultLauncher = registerForActivityResult(SortActivityContract(), ResultCallback(this))

    /**
     * Must be assigned before router is read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chatNavigator: Router

    override fun editMessage(messageId: String) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance; the same team, type and slug triple is rebuilt in
        // onViewCreated to pick the toolbar source.
        viewModel.openChat(
            MessageStoreKey(
                team = chatArgs.team,
                type = chatArgs.type,
                slug = chatArgs.slug,
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            // remember keeps both flags across recompositions only; they are not saved, so an open
            // dialog is not restored after the activity is recreated.
            val leaveConfirmation = remember { mutableStateOf(false) }
            val deleteConfirmation = remember { mutableStateOf(false) }
            // Each dialog is composed only while its flag is true; confirming clears the flag
            // before calling the view model, so the dialog closes whatever that call does.
            if (leaveConfirmation.value) showLeaveConfirmation(
                { leaveConfirmation.value = false },
                {
                    leaveConfirmation.value = false
                    viewModel.leaveChan()
                },
            )
            if (deleteConfirmation.value) showDeleteConfirmation(
                { deleteConfirmation.value = false },
                {
                    deleteConfirmation.value = false
                    viewModel.deleteChan()
                },
            )
            // The launcher is remembered across recompositions, and its result callback is empty,
            // so results from ChatDetailsResultContract are dropped.
            val launcher = rememberLauncherForActivityResult(ChatDetailsResultContract(0)) { }
            AppTheme(false) {
                // The two flag states go to the content as adminFilter and favorite; any write of
                // true into them shows the matching dialog above.
                ChatDetailsContent(
                    fragment = this@ChatDetailsFragment,
                    teamStore = launcher,
                    adminFilter = leaveConfirmation,
                    favorite = deleteConfirmation,
                )
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only chans get the members menu; other chat types show no menu items from this fragment.
        if (chatArgs.type == ChatType.CHAN) {
            // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so
            // providers do not pile up on the activity across view recreations.
            requireActivity().addMenuProvider(
                object : MenuProvider {
                    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                        menuInflater.inflate(R.menu.chat_details_members_menu, menu)
                    }

                    // Reads the permission at preparation time; visibility updates only when the
                    // menu is invalidated by the collector below.
                    override fun onPrepareMenu(menu: Menu) {
                        menu.findItem(R.id.menu_item_add_chan_member)?.let {
                            it.isVisible = viewModel.canEditMembers.state.value
                        }
                        menu.findItem(R.id.menu_item_edit_chan_members)?.let {
                            it.isVisible = viewModel.canEditMembers.state.value
                        }
                    }

                    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                        // The when yields a navigation action or null: the add case returns early
                        // after showing its dialog, the edit case is navigated through let, and
                        // unknown items return false so other providers can handle them.
                        when (menuItem.itemId) {
                            R.id.menu_item_add_chan_member -> {
                                // If the fragment is detached no dialog appears, but the click is
                                // still reported as handled.
                                activity?.let { activity ->
                                    val dialog = ChatDetailsMemberAddDialog()
                                    dialog.onAddUser = AddUserFunction(this@ChatDetailsFragment)
                                    // Chosen in the dialog, this opens the members settings screen
                                    // in AddEntity mode, while the edit menu item uses Edit mode.
                                    dialog.onAddMember = {
                                        findNavController().navigate(
                                            ChatDetailsToMembersSettingsAction(chatArgs.team, chatArgs.slug, ChanMembersSettingsType.AddEntity)
                                        )
                                    }
                                    dialog.show(activity.supportFragmentManager, "chatDetailsMemberAddDialog")
                                }
                                return true
                            }
                            R.id.menu_item_edit_chan_members -> ChatDetailsToMembersSettingsAction(chatArgs.team, chatArgs.slug, ChanMembersSettingsType.Edit)
                            else -> null
                        }?.let { action ->
                            findNavController().navigate(action)
                            return true
                        }
                        return false
                    }

                    override fun onMenuClosed(menu: Menu) {}
                },
                viewLifecycleOwner
            )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Both child coroutines start on every resume and are cancelled on pause, so the menu
            // and toolbar are only updated while the screen is in front.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (chatArgs.type == ChatType.CHAN) {
                    launch {
                        // Refresh the members menu whenever the edit permission changes
                        viewModel.canEditMembers
                            .collectLatest {
                                // collectLatest cancels any unfinished block when a newer value
                                // arrives; each value, including the first, forces onPrepareMenu
                                // to run again.
                                activity?.invalidateOptionsMenu()
                            }
                    }
                }

                launch {
                    val messageStoreKey = MessageStoreKey(team = chatArgs.team, type = chatArgs.type, slug = chatArgs.slug)
                    val teamStoreKey = messageStoreKey.toTeamStoreKey()
                    // A chan's toolbar comes from observing the chan; every other type uses the
                    // full user looked up with the same team key.
                    val config = when (messageStoreKey.type) {
                        ChatType.CHAN -> {ChanToolbarConfigFlow(viewModel.chanRepository.observeChan(teamStoreKey))}
                        else -> {ConversationToolbarConfigFlow(viewModel.userRepository.getFullUser(teamStoreKey))}
                    }
                    // Collects until the resumed scope is cancelled, applying each config to this
                    // fragment's toolbar in order.
                    config.collect { dest ->
                        this@ChatDetailsFragment.applyToolbarConfig(dest)
                    }
                }
            }
        }
    }

    private fun navigateToAddUser() {
        // The sort contract is launched with a null input.
        resultLauncher.launch(null)
    }

    @Composable
    fun showLeaveConfirmation(
        onDismiss: () -> Unit,
        onLeave: () -> Unit,
    ) {
        // The dialog is wrapped in the same AppTheme(false) as the screen content.
        AppTheme(false) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { ChatTopBarTitleLambda(onLeave) },
                dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
                title = ChatComposables.leaveTitle,
                text = ChatComposables.leaveText
            )
        }
    }

    @Composable
    fun showDeleteConfirmation(
        onDismiss: () -> Unit,
        onDelete: () -> Unit,
    ) {
        // Unlike the leave dialog, the confirm button here is a plain OK TextButton that calls
        // onDelete.
        AppTheme(false) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { TextButton(onClick = onDelete) { Text(stringResource(android.R.string.ok)) } },
                dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(android.R.string.cancel)) } },
                title = ChatComposables.deleteTitle,
                text = ChatComposables.deleteText
            )
        }
    }

    /** The screen's arguments, read at click time (AddUserFunction's call). */
    @JvmName("chatArgsOf")
    fun getChatArgs(): ChatDetailsFragmentArgs = chatArgs
    /** The screen's navigation arguments, as MemberClickNavigation reads them ([chatArgs]). */
    val args: ChatDetailsFragmentArgs get() = chatArgs

    /** The injected router, as MemberClickNavigation navigates with it ([chatNavigator]). */
    val router: Router get() = chatNavigator

    /** Opens the sort screen for the chan members list on [request]'s sort (ChatDetailsCallback kind 2). */
    fun openMembersSearch(request: ChanMembersSearchRequest) {
        // Each call wraps the request in a new mutable state, so nothing is shared between calls.
        ChatDetailsCallback(2, this, mutableStateOf(request)).invoke()
    }

    /** Opens the chat with a member of the chan (MemberClickNavigation). */
    fun navigateToChat(member: ChanMembersUiState.Member) = MemberClickNavigation(this)(member)

    /** Opens the chan's edit screen (NavigateToEditChanInfoAction). */
    fun navigateToEditChanInfo() = NavigateToEditChanInfoAction(this).navigateToEditChanInfo()

    /** Shares the chan's name as text through the apps that take it; without a name nothing happens. */
    fun shareChan(name: String?) {
        // A null name returns before any intent is built.
        if (name == null) return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, name)
        // The chooser has a null title, so the system's default chooser title is used.
        startActivity(Intent.createChooser(send, null))
    }
}
