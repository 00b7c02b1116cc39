/*
 * Rebuilds the chat members settings screen arguments from a Bundle: two Strings, team and
 * chanSlug, and a ChanMembersSettingsType. Each must be present and non-null. They are checked in
 * the order team, chanSlug, type, so the first failure decides the message.
 */
package app.chatmember

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.ui.chat.details.member.ChanMembersSettingsType
import java.io.Serializable

data class ChanMembersSettingsFragmentArgs(
  val team: String,
  val chanSlug: String,
  val type: ChanMembersSettingsType,
) : NavArgs {

	@Suppress("CanBeVal", "LocalVariableName", "UNCHECKED_CAST")
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ChanMembersSettingsFragmentArgs {
			bundle.classLoader = ChanMembersSettingsFragmentArgs::class.java.classLoader
			val __team : String?
			if (bundle.containsKey("team")) {
				// getString yields null both for a stored null and for a non-String value under
				// this key, so either case ends in the non-null error below.
				__team = bundle.getString("team")
				if (__team == null) {
					throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
			}
			val __chanSlug : String?
			if (bundle.containsKey("chanSlug")) {
				__chanSlug = bundle.getString("chanSlug")
				if (__chanSlug == null) {
					throw IllegalArgumentException("Argument \"chanSlug\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"chanSlug\" is missing and does not have an android:defaultValue")
			}
			val __type : ChanMembersSettingsType?
			if (bundle.containsKey("type")) {
				// The check is on the declared class. An enum passes as Serializable, and a type
				// that is neither throws even when the key is present.
				if (Parcelable::class.java.isAssignableFrom(ChanMembersSettingsType::class.java) ||
						Serializable::class.java.isAssignableFrom(ChanMembersSettingsType::class.java)) {
					__type = bundle.get("type") as ChanMembersSettingsType?
				} else {
					throw UnsupportedOperationException(ChanMembersSettingsType::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__type == null) {
					throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
			}
			// The field order here matches the constructor: team, chanSlug, then type.
			return ChanMembersSettingsFragmentArgs(__team, __chanSlug, __type)
		}
	}
}
