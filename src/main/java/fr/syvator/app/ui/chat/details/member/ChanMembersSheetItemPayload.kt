/*
 * Parcelable payload describing one row in a channel member settings sheet: the chosen item, its
 * member type, settings type, label, four permission flags and member options. The secondary
 * constructor covers the common case with only item, types and label. The item is one of three
 * sealed variants that share a slug, so callers can read the slug without checking the variant.
 */
package fr.syvator.app.ui.chat.details.member

import android.os.Parcelable
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.chan.ChanMemberOptions
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChanMembersSheetItemPayload(
    val item: SheetItem,
    val type: ChanMemberType,
    val settingsType: ChanMembersSettingsType,
    val label: String,
    val isModerator: Boolean,
    val history: Boolean,
    val addUser: Boolean,
    val addAssistant: Boolean,
    val options: ChanMemberOptions
) : Parcelable {
    /**
     * Sets isModerator, history, addUser and addAssistant to true, and options to
     * ChanMemberOptions(false, emptyList()).
     */
    constructor(
        item: SheetItem,
        type: ChanMemberType,
        settingsType: ChanMembersSettingsType,
        label: String
    ) : this(item, type, settingsType, label, true, true, true, true, ChanMemberOptions(false, emptyList()))

    sealed class SheetItem: Parcelable {
        abstract val slug: String

        @Parcelize
        data class InvitationItem(
            override val slug: String
        ) : SheetItem() {
            /**
             * Each variant overrides toString with a short prefix such as Invitation, Entity or
             * User in place of the class name.
             */
            override fun toString(): String = "Invitation(slug=$slug)"
        }

        @Parcelize
        data class EntityItem(
            override val slug: String,
            val botEntities: List<Entity.BotEntity>,
            val name: String,
        ) : SheetItem() {
            override fun toString(): String = "Entity(slug=$slug, botEntities=$botEntities, name=$name)"
        }

        @Parcelize
        data class UserItem(
            override val slug: String,
            val firstname: String,
            val lastname: String,
            val label: String
        ) : SheetItem() {
            override fun toString(): String =
                "User(slug=$slug, firstname=$firstname, lastname=$lastname, label=$label)"
        }
    }
}
