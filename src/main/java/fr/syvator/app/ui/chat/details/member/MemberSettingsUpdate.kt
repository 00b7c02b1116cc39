package fr.syvator.app.ui.chat.details.member

import app.chatmember.ChanMemberSettingsEditViewModel
import fr.syvator.app.domain.entities.chan.ChanEditMemberRequest
import fr.syvator.app.domain.entities.chan.ChanMemberOptions
import fr.syvator.app.store.TeamStoreKey

/**
 * Saves the settings of the chan member [slug] (moderator, history access and the member options)
 * as one edit request; the view model refuses it while another request runs.
 */
internal fun ChanMemberSettingsEditViewModel.updateMember(
    key: TeamStoreKey,
    slug: String,
    moderator: Boolean,
    history: Boolean,
    options: ChanMemberOptions,
) = editMember(key, slug, ChanEditMemberRequest(moderator, history, options))

