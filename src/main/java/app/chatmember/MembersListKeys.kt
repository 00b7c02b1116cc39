package app.chatmember

import app.ui.search.AggregatedUserSearchItem
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsViewModel.UiState.Item as ChanMember

// The lazy keys of MembersListContent's rows. Its three sections share one list, whose keys must
// be unique across the whole list, so each id names its section; a member's also names its type
// (user, entity or invitation).

/** A chan member's key: its type and slug. */
internal val ChanMember.id: String
    get() = "member:${baseItem.type}:${baseItem.slug}"

/** An entity's key, among the entities found to add. */
internal val Entity.id: String
    get() = "entity:$slug"

/** A user's key, among the users found to add. */
internal val AggregatedUserSearchItem.id: String
    get() = "user:${item.slug}"
