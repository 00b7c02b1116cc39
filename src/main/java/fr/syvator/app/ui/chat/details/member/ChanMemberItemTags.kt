package fr.syvator.app.ui.chat.details.member

import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState.Item

/**
 * ChanMemberRow's first tag: an entity member's roles label (ChanMemberRowsLambda fills it for
 * entity rows only, so users and invitations show none).
 */
val Item.detail: String?
    get() = roles

/**
 * ChanMemberRow's origin tag: who added the member (the creator's label, or their slug when no user
 * matched).
 */
val Item.fromName: String
    get() = creatorLabel
