/*
 * Navigation action from the chat details screen to the channel members settings screen, carrying
 * the team, the channel slug and a settings type. Each read of arguments builds a fresh Bundle.
 * The type is stored as Parcelable if its class implements it, otherwise as Serializable,
 * otherwise an exception is thrown. equals, hashCode and toString all use the same three values,
 * so two actions with equal arguments are equal.
 */
package app.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType
import java.io.Serializable

public class ActionChatDetailsFragmentToChatMembersSettingsFragment(
    public val team: String,
    public val chanSlug: String,
    public val type: ChanMembersSettingsType
) :
    NavDirections {
    public override val actionId: Int
        get() = R.id.action_chat_details_fragment_to_chat_members_settings_fragment

    public override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("team", this.team)
            result.putString("chanSlug", this.chanSlug)
            // Parcelable is tried before Serializable. An enum that is not Parcelable falls
            // through to putSerializable, because Java enums are Serializable.
            if (Parcelable::class.java.isAssignableFrom(ChanMembersSettingsType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(
                    ChanMembersSettingsType::class.java,
                )
            ) {
                result.putSerializable("type", this.type as Serializable)
            } else {
                throw UnsupportedOperationException(ChanMembersSettingsType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing runtime classes instead of using is means an instance of a subclass never
        // equals this one.
        if (other == null || other::class != this::class) {
            return false
        }
        other as ActionChatDetailsFragmentToChatMembersSettingsFragment
        if (this.team != other.team) {
            return false
        }
        if (this.chanSlug != other.chanSlug) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var result = team.hashCode()
        // Each field is mixed in with a multiplier of 31. For example, field hashes 1, 2 and 3
        // give (1*31+2)*31+3 = 1026. Because equals compares the same fields, equal actions always
        // hash the same.
        result = 31 * result + chanSlug.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    public override fun toString(): String =
        "ActionChatDetailsFragmentToChatMembersSettingsFragment(team=${this.team}, chanSlug=${this.chanSlug}, type=${this.type})"
}
