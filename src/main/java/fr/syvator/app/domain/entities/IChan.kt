/*
 * Read-only shape of a chat channel, covering identity, visibility, the current user's membership
 * and moderation flags, member and moderator lists, and an optional module and patient link.
 */
package fr.syvator.app.domain.entities

import java.time.Instant

import java.util.Date

interface IChan {
    val avatarUrl: String?
    val created: Date
    val description: String?
    val exchangeSubchan: String?
    val exchangeTopchan: String?
    val history: Boolean?
    val iconDrawableRes: Int
    /**
     * Nullable, unlike isHidden, so an unknown archive state stays distinct from false.
     */
    val isArchived: Boolean?
    val isHidden: Boolean
    val isMember: Boolean
    val isModerator: Boolean
    val isPublic: Boolean
    val isRequested: Boolean
    val invitations: List<String>
    val joinedAt: Instant?
    val members: List<String>
    val moderators: List<String>
    val module: ChanModule?
    val name: String
    val onlyModeratorsCanSendMessages: Boolean?
    val patient: SlugName?
    val slug: String
    val userSlugs: List<String>
}
