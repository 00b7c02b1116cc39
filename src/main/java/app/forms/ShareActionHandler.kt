/*
 * Handles three one-argument callbacks chosen by caseIndex. Index 0 passes a chan item's slug and
 * checked state to a callback. Index 1 mirrors typed text into a TextFieldValue state and forwards
 * it. Any other index turns a share result into a navigation destination, sends it as a Share
 * event and finishes the activity held in `$state`.
 */
package app.forms

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

import chanlist.ChanListItem

import app.navigation2.Destination

import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.share.ShareTarget
import fr.syvator.app.ui.sharedfiles.SharedFilesForward
import fr.syvator.app.ui.vidal.VidalUiEvent
import fr.syvator.app.ui.vidal.VidalDrugActivity

import app.share.ShareActivityOutputPayload

/** Callback for chan toggles, text input changes and share target selection. */
class ShareActionHandler(
    val `$callback`: Function<*>,
    val `$state`: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val checked = p1 as Boolean
                val slug = (`$state` as ChanListItem).chan.slug
                (`$callback` as (String, Boolean) -> Any?).invoke(slug, checked)
                return Unit
            }
            1 -> {
                val text = p1 as String
                // For "abc" the length is 3, so TextRange(3, 3) is a collapsed selection after the
                // last character.
                val length = text.length
                // Moves the cursor to the end of the new text
                val value = TextFieldValue(text, TextRange(length, length))
                (`$state` as MutableState<TextFieldValue>).value = value
                (`$callback` as (String) -> Any?).invoke(text)
                return Unit
            }
            else -> {
                // A null payload does nothing and returns Unit.
                val result = p1 as ShareActivityOutputPayload?
                if (result != null) {
                    val target = result.destination
                    val data = result.shareData
                    val destination: Destination
                    // A chat target opens that chat with the shared data. A team
                    // target opens shared files.
                    if (target is ShareTarget.Chat) {
                        val key = target.key
                        // The chat destination takes team, type and slug from the target's key and
                        // carries the shared data.
                        destination = Destination.Chat(key.team, key.type, key.slug, data)
                    } else {
                        // Any ShareTarget subtype other than Chat or SharedFiles throws here.
                        if (target !is ShareTarget.SharedFiles) {
                            throw NoWhenBranchMatchedException()
                        }
                        val teamSlug = target.team
                        val chanSlug = target.slug
                        // A chan slug leads to a details action on TeamStoreKey(team, slug);
                        // without one, a create action is used for the team alone.
                        val forward: SharedFilesForward = if (chanSlug != null) {
                            SharedFilesForward.DetailsAction(TeamStoreKey(teamSlug, chanSlug), data)
                        } else {
                            SharedFilesForward.CreateAction(teamSlug, data)
                        }
                        destination = Destination.SharedFiles(teamSlug, forward)
                    }
                    // The Share event is sent to the callback before the activity finishes.
                    val action = VidalUiEvent.Share(destination)
                    (`$callback` as (Any?) -> Any?).invoke(action)
                    (`$state` as VidalDrugActivity).finish()
                }
                return Unit
            }
        }
    }
}
