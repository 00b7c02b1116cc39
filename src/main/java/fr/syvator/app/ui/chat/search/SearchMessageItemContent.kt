package fr.syvator.app.ui.chat.search

import fr.syvator.app.domain.entities.chat.ChatMessageDateDisplayMode
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.ChatMessageContent
import app.ui.search.ListItems
import app.chat.ChatActions
import timber.log.Timber

/**
 * Renders one search result row. An item that is not a ListItems.MessageItem draws nothing and is
 * only logged.
 */
class SearchMessageItemContent(
    private val actions: ChatActions,
    private val fragment: ChatSearchMessageFragment,
    private val observationSessionState: androidx.compose.runtime.MutableState<ObservationSession>,
) : (androidx.compose.foundation.lazy.LazyItemScope, Int, ListItems, androidx.compose.runtime.Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int, item: ListItems, composer: androidx.compose.runtime.Composer, changed: Int) {
        var dirty = changed
        // When both 0x180 bits of changed are clear, the item's change state is worked out here:
        // 256 marks it changed and 128 unchanged. Bit 0x200 picks which of the two composer checks
        // is used.
        if ((changed and 0x180) == 0) {
            val itemChanged = if ((changed and 0x200) == 0) composer.J(item) else composer.k(item)
            dirty = changed or (if (itemChanged) 256 else 128)
        }
        // Work is skipped only when the masked bits equal 0x480. That means the item is unchanged
        // (0x80), bit 0x400 is set and bit 0x01 is clear.
        if ((dirty and 0x481) == 1152 && composer.v()) {
            composer.x()
        } else {
            // Any other item type gives null here and falls through to the logging branch.
            val message = (item as? ListItems.MessageItem)?.message
            if (message != null) {
                // Each callback is remembered and only re-created when the fragment or message changes
                composer.K(893935187)
                val fragment = this.fragment
                val clickInvalid = composer.k(fragment) or composer.J(message)
                var clickRemembered = composer.f()
                // A slot that holds nothing yet returns this value, so each handler is stored on
                // first run even when no key changed.
                val empty = androidx.compose.runtime.Composer.Companion.Empty
                if (clickInvalid || clickRemembered === empty) {
                    clickRemembered = { _: Any? -> fragment.onMessageClicked(message) }
                    composer.D(clickRemembered)
                }
                val onMessageClicked = clickRemembered as (Any?) -> Unit
                composer.C()
                composer.K(893924535)
                val longClickInvalid = composer.k(fragment) or composer.J(message)
                var longClickRemembered = composer.f()
                if (longClickInvalid || longClickRemembered === empty) {
                    longClickRemembered = { _: Any? -> fragment.onMessageLongClicked(message) }
                    composer.D(longClickRemembered)
                }
                val onMessageLongClicked = longClickRemembered as (Any?) -> Unit
                composer.C()
                composer.K(893927475)
                val replyInvalid = composer.k(fragment) or composer.J(message)
                var replyRemembered = composer.f()
                if (replyInvalid || replyRemembered === empty) {
                    replyRemembered = { _: Any? -> fragment.onReplyTo(message) }
                    composer.D(replyRemembered)
                }
                val onReplyTo = replyRemembered as (Any?) -> Unit
                composer.C()
                composer.K(893930355)
                val reactionInvalid = composer.k(fragment) or composer.J(message)
                var reactionRemembered = composer.f()
                if (reactionInvalid || reactionRemembered === empty) {
                    reactionRemembered = { _: Any? -> fragment.onReactionClicked(message) }
                    composer.D(reactionRemembered)
                }
                val onReactionClicked = reactionRemembered as (Any?) -> Unit
                // The no-op handler captures nothing, so it is stored once and never re-created.
                var noOpRemembered = io.sentry.b6_2.b(composer, 893933144)
                if (noOpRemembered === empty) {
                    noOpRemembered = { _: Any? -> }
                    composer.D(noOpRemembered)
                }
                val onNoOp = noOpRemembered as (Any?) -> Unit
                composer.C()
                composer.K(893938195)
                val extraInvalid = composer.k(fragment) or composer.J(message)
                var extraRemembered = composer.f()
                if (extraInvalid || extraRemembered === empty) {
                    extraRemembered = { _: Any? -> fragment.onExtraClicked(message) }
                    composer.D(extraRemembered)
                }
                val onExtraClicked = extraRemembered as (Any?) -> Unit
                composer.C()
                composer.K(893921939)
                val mentionInvalid = composer.k(fragment) or composer.J(message)
                var mentionRemembered = composer.f()
                if (mentionInvalid || mentionRemembered === empty) {
                    mentionRemembered = { _: Any? -> fragment.onMentionClicked(message) }
                    composer.D(mentionRemembered)
                }
                val onMentionClicked = mentionRemembered as (Any?) -> Unit
                composer.C()
                composer.K(893941017)
                // The vote handler does not capture message, so only a new fragment re-creates it.
                // Both of its arguments are passed through unchanged.
                val voteInvalid = composer.k(fragment)
                var voteRemembered = composer.f()
                if (voteInvalid || voteRemembered === empty) {
                    voteRemembered = { first: Any?, second: Any? -> fragment.onVoteSelected(first, second) }
                    composer.D(voteRemembered)
                }
                val onVoteSelected = voteRemembered as (Any?, Any?) -> Unit
                composer.C()
                composer.K(893943955)
                val userListInvalid = composer.k(fragment) or composer.J(message)
                var userListRemembered = composer.f()
                if (userListInvalid || userListRemembered === empty) {
                    userListRemembered = { _: Any? -> fragment.openUserList(message) }
                    composer.D(userListRemembered)
                }
                val openUserList = userListRemembered as (Any?) -> Unit
                composer.C()
                // The arguments are positional, and every handler except the vote one has the same
                // (Any?) -> Unit type. A swapped order would still compile but wire the wrong
                // action.
                val callbacks = ChatMessageCallbacks(
                    onMessageClicked,
                    onMessageLongClicked,
                    onReplyTo,
                    onReactionClicked,
                    onNoOp,
                    onExtraClicked,
                    onMentionClicked,
                    onVoteSelected,
                    openUserList,
                    20352,
                )
                composer.K(893948267)
                // The observation toggle is not part of ChatMessageCallbacks and is passed to
                // ChatMessageContent on its own.
                val observationInvalid = composer.k(fragment) or composer.J(message)
                var observationRemembered = composer.f()
                if (observationInvalid || observationRemembered === empty) {
                    observationRemembered = { _: Any? -> fragment.onToggleObservation(message) }
                    composer.D(observationRemembered)
                }
                val onToggleObservation = observationRemembered as (Any?) -> Unit
                composer.C()
                // Search results always show dates in FULL mode.
                val mode = ChatMessageDateDisplayMode.FULL
                ChatMessageContent(
                    message,
                    actions,
                    callbacks,
                    onToggleObservation,
                    observationSessionState,
                    null,
                    mode,
                    false,
                    false,
                    null,
                    composer,
                    1597488,
                    928,
                )
            } else {
                Timber.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.Attachments")
            }
        }
    }
}
