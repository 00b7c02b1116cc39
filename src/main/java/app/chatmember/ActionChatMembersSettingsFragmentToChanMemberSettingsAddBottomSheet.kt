/*
 * Describes the navigation from the chat members settings screen to the add-member bottom sheet,
 * carrying a TeamStoreKey and a sheet payload. actionId names the navigation action. arguments
 * packs both values into a Bundle under the keys "key" and "payload", the same keys
 * ChanMemberSettingsAddBottomSheetArgs.fromBundle reads back.
 */
package app.chatmember

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import fr.syvator.app.R
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMembersSheetItemPayload
import java.io.Serializable

data class ActionChatMembersSettingsFragmentToChanMemberSettingsAddBottomSheet(
  val key: TeamStoreKey,
  val payload: ChanMembersSheetItemPayload,
) : NavDirections {

	override val actionId: Int get() = R.id.action_chat_members_settings_fragment_to_chan_member_settings_add_bottom_sheet

	@Suppress("CanBeVal", "LocalVariableName", "UNCHECKED_CAST")
	override val arguments: Bundle get() {
		val __result = Bundle()
		// The test is on the declared class, not on the value, so every call takes the same
		// branch. Enum types pass as Serializable, and a type that is neither makes each access
		// throw.
		if (Parcelable::class.java.isAssignableFrom(TeamStoreKey::class.java)) {
			__result.putParcelable("key", this.key as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(TeamStoreKey::class.java)) {
			__result.putSerializable("key", this.key as Serializable)
		} else {
			throw UnsupportedOperationException(TeamStoreKey::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		if (Parcelable::class.java.isAssignableFrom(ChanMembersSheetItemPayload::class.java)) {
			__result.putParcelable("payload", this.payload as Parcelable)
		} else if (Serializable::class.java.isAssignableFrom(ChanMembersSheetItemPayload::class.java)) {
			__result.putSerializable("payload", this.payload as Serializable)
		} else {
			throw UnsupportedOperationException(ChanMembersSheetItemPayload::class.java.name +
					" must implement Parcelable or Serializable or must be an Enum.")
		}
		return __result
	}
}
