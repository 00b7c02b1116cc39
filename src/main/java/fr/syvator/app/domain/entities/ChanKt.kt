/*
 * Picks a string resource describing the current user's standing in a Chan.
 */
@file:JvmName("ChanKt")

package fr.syvator.app.domain.entities

import androidx.annotation.StringRes
import fr.syvator.app.R

@get:StringRes
val Chan.currentUserStateStrRes: Int
    get() = when {
        // Checked first, so a moderator who is also a member reports as moderator.
        isModerator -> R.string.chan_user_is_moderator
        isRequested -> R.string.chan_user_is_requested
        isMember -> R.string.chan_user_is_member
        else -> R.string.chan_user_is_not_member
    }
