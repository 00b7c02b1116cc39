package app.sidebar

import androidx.annotation.DrawableRes
import app.navigation2.Destination
import fr.syvator.app.domain.entities.IUser
import java.time.Instant

/** One row of the side bar; [key] identifies the row in the lazy list. */
sealed class SideBarItem {
    abstract val key: String

    /** The conversation facts the side bar sorts by; rows that are not conversations have none. */
    open fun info(): ConversationInfo? = null

    /** A plain row, drawn with its optional [icon]. */
    class Entry(override val key: String, @DrawableRes val icon: Int? = null) : SideBarItem()

    /** A conversation row. */
    class Conversation(override val key: String, val conversationInfo: ConversationInfo) : SideBarItem() {
        override fun info(): ConversationInfo = conversationInfo
    }

    class ConversationInfo(
        val name: String,
        val origin: Origin,
        val pinned: Boolean = false,
        val muted: Boolean = false,
        val archived: Boolean = false,
        val lastActivity: Instant? = null,
        val lastMessage: Instant? = null,
    ) {
        enum class Origin { USER, CONTACT }
    }

    sealed class TeamSection : SideBarItem() {
        abstract val destination: Destination

        class NavTeam(override val key: String, override val destination: Destination) : TeamSection()

        class Member(override val key: String, val user: IUser, override val destination: Destination) : TeamSection()
    }
}
