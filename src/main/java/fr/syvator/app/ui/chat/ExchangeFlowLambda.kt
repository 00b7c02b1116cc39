/*
 * Packs the observed current chan, the other chan of an exchange and the current user into one
 * payload, matching the three-value transform that combine expects.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.ui.chat.BaseChatViewModel.WatchChanChatPayload

internal fun ExchangeFlowLambda(
    topchan: FullChan?,
    subchan: Chan?,
    me: FullUser?,
) = WatchChanChatPayload(
    currentChan = topchan,
    otherChan = subchan,
    currentUser = me,
)
