package app.sidebar

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.navigation2.Destination
import app.navigation2.Destination2
import app.navigation2.toPath
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.BaseUnread
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IUser
import fr.syvator.app.domain.entities.Unread
import java.time.Instant

/** One row of the side bar; [key] identifies the row in the lazy list. */
sealed class SideBarItem {
    abstract val key: String

    /** The conversation facts the side bar sorts by; rows that are not conversations have none. */
    open fun info(): ConversationInfo? = null

    /** A plain row, drawn with its optional [icon]. */
    class Entry(override val key: String, @DrawableRes val icon: Int? = null) : SideBarItem()

    /** A conversation row; a click opens [route]. */
    sealed class Conversation(override val key: String, val conversationInfo: ConversationInfo) : SideBarItem() {
        abstract val route: Destination

        override fun info(): ConversationInfo = conversationInfo

        /** A chan; [displayDescription] is the user's choice to show chan descriptions, [favorite] pins it. */
        class Chan(
            val chan: FullChan,
            val displayDescription: Boolean,
            val favorite: Boolean,
            override val route: Destination,
        ) : Conversation(
            "chan/${chan.slug}",
            ConversationInfo(
                name = chan.name,
                origin = ConversationInfo.Origin.CHAN,
                pinned = favorite,
                archived = chan.unread.isArchived,
            ),
        )

        /** A conversation with one user; [favorite] pins it. */
        class User(
            val user: FullUser,
            val favorite: Boolean,
            override val route: Destination,
        ) : Conversation(
            "user/${user.slug}",
            ConversationInfo(name = user.label, origin = ConversationInfo.Origin.USER, pinned = favorite),
        )
    }

    /** A contact (invited or not) of the current user; a click opens [route]. */
    class Contact(val contact: AggregatedContact, val route: Destination) : SideBarItem() {
        override val key: String = "contact/${contact.slug}"

        override fun info(): ConversationInfo =
            ConversationInfo(name = contact.label, origin = ConversationInfo.Origin.CONTACT)
    }

    /** A row drawn as a section title ([SectionTitle]). */
    interface Title {
        @get:StringRes
        val title: Int
    }

    /** A section title row of SideBarItemContent3, drawn below a divider. */
    interface Section : Title

    /** A section title; [key] tells the sections apart. */
    class Header(override val key: String, @StringRes override val title: Int) : SideBarItem(), Section

    /** A row of its own section (SideBarItemContent3 draws it below a divider): [label]; a click opens [destination]. */
    interface Labeled {
        val label: String
        val destination: Destination
    }

    /** A row that runs its [action], shown by the action's label. */
    interface Action {
        val action: Labeled
    }

    /** A team row: [team]'s name, marked "active" while [active], its unread [badge]; a click opens [destination]. */
    interface Team2 {
        val team: Account.TeamImpl
        val active: Boolean
        val badge: BaseUnread?
        val destination: Destination
    }

    /** A row named by the kind of screen it opens ([type]): [ModalLink]'s modal. */
    interface Other {
        val type: Destination2
    }

    /** A user's profile entry of SideBarItemContent3: the signed-in user's own or another user's; a click opens [destination]. */
    sealed interface ProfileEntry {
        val user: IUser
        val destination: Destination

        interface Profile : ProfileEntry

        interface UserProfile : ProfileEntry
    }

    /** A user's profile entry: the signed-in user's own ([OwnProfile]) or another user's ([UserProfile]). */
    sealed class Profile(override val user: IUser, override val destination: Destination) : SideBarItem(), ProfileEntry {
        override val key: String = "profile/${user.slug}"

        class OwnProfile(user: IUser, destination: Destination) : Profile(user, destination), ProfileEntry.Profile

        class UserProfile(user: IUser, destination: Destination) : Profile(user, destination), ProfileEntry.UserProfile
    }

    /**
     * A link at the end of a section. [title] and [subtitle] replace the route's own title when
     * given.
     */
    class Link(
        val route: Destination,
        @StringRes val title: Int? = null,
        @StringRes val subtitle: Int? = null,
    ) : SideBarItem() {
        override val key: String = "link/${route.toPath()}"

        /** SideBarItemContent3's name for [route]. */
        val destination: Destination get() = route
    }

    /** The entry that totals the unread counts of the exchange chans; [onClick] opens the exchanges. */
    class Exchanges(val unread: Unread, val onClick: () -> Unit) : SideBarItem() {
        override val key: String = "exchanges"
    }

    /** A shortcut to a screen (a recent med app, the invitations). */
    class Shortcut(val route: Destination) : SideBarItem() {
        override val key: String = "shortcut/${route.toPath()}"
    }

    /** One of the account's teams; [selected] marks the current one, [unread] its badge (none when null). */
    class Team(
        val team: Account.TeamImpl,
        val route: Destination,
        val selected: Boolean,
        val unread: Unread?,
    ) : SideBarItem() {
        override val key: String = "team/${team.slug}"
    }

    /** An entry that opens [modal] over the current screen. */
    class ModalLink(override val key: String, val modal: Destination2) : SideBarItem(), Other {
        override val type: Destination2 get() = modal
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
        enum class Origin { USER, CONTACT, CHAN }
    }

    sealed class TeamSection : SideBarItem() {
        abstract val destination: Destination

        class NavTeam(override val key: String, override val destination: Destination) : TeamSection()

        class Member(override val key: String, val user: IUser, override val destination: Destination) : TeamSection()
    }
}
