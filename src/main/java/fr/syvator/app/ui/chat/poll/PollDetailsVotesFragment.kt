/*
 * Shows a poll message's questions and voters as a scrolling list inside a fragment. The fragment
 * inflates a Compose container, and Content builds a store key from the navigation arguments,
 * looks up the message by id in the view model's repository, and turns that message's extra into
 * PollDataItem rows through votesFlatMapLatestFunction. Each row kind gets its own layout: titles,
 * question headers with a vote count, and voter rows with avatar, label and vote date.
 */
package fr.syvator.app.ui.chat.poll

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.ui.avatar.Avatar
import app.ui.avatar.AvatarSize
import app.chat.BaseChatScreen
import app.chat.BaseChatViewModel
import app.ui.binding.ComposeSheetBinding
import app.flow.toLocalDateTime
import utils.DateFormats
import fr.syvator.app.R
import fr.syvator.app.store.MessageStoreKey
import java.time.LocalDate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import poll.PollDetailsVotesFragmentArgs
import poll.votesFlatMapLatestFunction
import app.form.pager.AppTheme

/**
 * Hosts Content in a Compose container and gives its PollStateViewModel to the base chat screen
 * through chatBinding.
 */
internal class PollDetailsVotesFragment : BaseChatScreen() {

    /**
     * Supplies team, type and slug for the store key, and id for the message looked up in Content.
     */
    private val navArgs: PollDetailsVotesFragmentArgs by navArgs()
    private val viewModel: PollStateViewModel by viewModels()

    override val chatBinding: BaseChatViewModel
        get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ComposeSheetBinding.inflate(inflater, container)
        binding.composeContainer.apply {
            // Keeps the composition until the view tree's lifecycle owner is destroyed, rather
            // than disposing it when the view leaves its window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                AppTheme(false) {
                    this@PollDetailsVotesFragment.Content()
                }
            }
        }
        return binding.root
    }

    @Composable
    fun Content() {
        // The interop connection lets the lazy list's scrolling take part in nested scrolling with
        // the View hierarchy around this container; no dispatcher is passed.
        val modifier = Modifier
            .fillMaxWidth(1f)
            .nestedScroll(rememberNestedScrollInteropConnection(), null)
        val storeKey = MessageStoreKey(
            navArgs.team,
            navArgs.type,
            navArgs.slug
        )
        // Yields the state of message id in the store for this key; every row below is derived
        // from it.
        val storeState = viewModel.messageRepository.getMessageState(storeKey, navArgs.id)
        // The extra becomes null when no message is present. flatMapLatest cancels the vote
        // computation for an older extra as soon as a newer one arrives, so the list reflects only
        // the latest message. Collection starts from an empty list and runs only while the
        // lifecycle is at least started.
        val list = storeState
            .map { message -> message?.extra }
            .flatMapLatest { extra -> flow { votesFlatMapLatestFunction(viewModel, navArgs.team)(this, extra) } }
            .collectAsStateWithLifecycle(emptyList())

        LazyColumn(
            contentPadding = PaddingValues(
                start = 16.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
            modifier = modifier
        ) {
            itemsIndexed(list.value) { index, item ->
                when (item) {
                    // Empty rows draw nothing but still occupy a list slot.
                    PollDataItem.Empty -> Unit
                    is PollDataItem.Title -> Text(
                        text = item.text,
                        style = MaterialTheme.typography.titleLarge
                    )
                    is PollDataItem.FullVote -> {
                        Column {
                            // The divider separates a question from whatever precedes it, except
                            // at index 0; with a title at index 0, the first question at index 1
                            // still gets one.
                            if (index != 0) {
                                HorizontalDivider(
                                    modifier = Modifier.padding(vertical = 8.dp),
                                    thickness = 1.dp
                                )
                            }
                            Text(
                                text = item.question.label,
                                style = MaterialTheme.typography.titleMedium
                            )
                            Spacer(Modifier.height(12.dp))

                            val size = item.question.votes.size
                            // More than one vote picks the plural string; one and zero votes both
                            // use the single-vote string, so 0 votes formats
                            // poll_details_single_vote with 0.
                            if (size > 1) {
                                Text(
                                    text = stringResource(R.string.poll_details_multiple_votes, item.question.votes.size),
                                    fontWeight = FontWeight.Bold
                                )
                            } else {
                                Text(
                                    text = stringResource(R.string.poll_details_single_vote, item.question.votes.size),
                                    fontWeight = FontWeight.Bold
                                )
                            }
                            Spacer(Modifier.height(8.dp))
                        }
                    }
                    is PollDataItem.User -> Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                    ) {
                        // A voter row with no user falls back to empty initials and a null avatar
                        // URL.
                        Avatar(
                            initials = (item.user?.initials ?: ""),
                            avatarUrl = item.user?.avatarUrl,
                            null,
                            size = AvatarSize.SMALL,
                            modifier = Modifier
                                .padding(end = 8.dp)
                        )

                        // The weight takes the width left after avatar and date, so a long label
                        // is cut to one line instead of pushing the date out.
                        Text(
                            text = item.label,
                            modifier = Modifier
                                .weight(1f),
                            maxLines = 1
                        )

                        val localDateTime = item.vote.toLocalDateTime()
                        Text(
                            text = stringResource(
                                R.string.poll_details_date_of_vote,
                                if (localDateTime.year == LocalDate.now().year) {
                                    localDateTime.format(DateFormats.dateTimeFormatter)
                                } else {
                                    localDateTime.format(DateFormats.dateFormatter)
                                }
                            ),
                            color = MaterialTheme.colorScheme
                                .onSurface
                                .copy(alpha = 0.7f),
                            maxLines = 1,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                }
            }
        }
    }

    /**
     * The votes list's content type at an index, as itemsIndexed gives without one: null, so every
     * row shares one type.
     */
    class ItemAccessor(private val items: List<Any?>) : (Int) -> Any? {
        override fun invoke(index: Int): Any? = null
    }

    /**
     * The votes list's row at an index, in the compiled form of a `LazyItemScope.(Int)` composable
     * lambda (LazyListScope.items takes it through composableLambdaInstance).
     */
    class VoteItemRenderer(private val items: List<Any?>) : (LazyItemScope, Int, Composer, Int) -> Unit {
        override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
            // Each element must be a PollDataItem, since the cast throws otherwise, and index must
            // lie within items.
            val item = items[index] as PollDataItem
            val row: @Composable () -> Unit = { PollVoteItem(index, item) }
            @Suppress("UNCHECKED_CAST")
            (row as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }
}
