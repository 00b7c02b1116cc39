/*
 * Builds the payload for a chan outside an exchange, so otherChan is always null and only chan and
 * user are carried.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.ui.chat.BaseChatViewModel.WatchChanChatPayload

internal fun FullChanFlowLambda(
    chan: FullChan?,
    me: FullUser?,
) = WatchChanChatPayload(currentChan = chan, otherChan = null, currentUser = me)
