package fr.syvator.app.store

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Keys a cached value by team slug and the slug of one item (chan, user, patient...) of that team.
 */
@Parcelize
data class TeamStoreKey(val team: String, val slug: String) : Parcelable {
    /** The item's slug, as callers that key by id name it. */
    val id: String get() = slug

    /** The team's slug, as callers that key by team slug name it. */
    val teamSlug: String get() = team

    /** The chan's slug, for keys of a chan. */
    val channel: String get() = slug

    /** The chan's slug, as chan callers name it. */
    val chanSlug: String get() = slug

    /** The team's slug, as callers that name it an id call it. */
    val teamId: String get() = team

    /** The team's slug, as the survey reminder names it (an organization's id). */
    val organizationId: String get() = team

    /** The chan's slug, as callers that name it an id call it. */
    val chanId: String get() = slug

    /** The chan's slug, as chan and chat callers name it. */
    val chan: String get() = slug
    val chatId: String get() = slug
}
