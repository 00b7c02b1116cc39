package fr.syvator.app.ui.chat.details.member

import androidx.compose.runtime.mutableStateOf
import app.chatmember.ChanAddMembersAction
import fr.syvator.app.domain.entities.chan.ChanAddMembersRequest

/**
 * The request that adds the payload's member to the chan with the choices made on the sheet, as
 * ChanAddMembersAction builds it: the payload's flags in the sheet's toggle order (post, edit,
 * manage, user role, assistant role). Throws for an invitation item, which cannot be added here.
 */
internal fun ChanMembersSheetItemPayload.toAddMembersRequest(): ChanAddMembersRequest {
    var request: ChanAddMembersRequest? = null
    ChanAddMembersAction(
        this,
        { built: Any? -> request = built as ChanAddMembersRequest },
        mutableStateOf(isModerator),
        mutableStateOf(history),
        mutableStateOf(addUser),
        mutableStateOf(addAssistant),
        mutableStateOf(options.displayAs),
    ).invoke()
    return checkNotNull(request)
}
