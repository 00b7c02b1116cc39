/*
 * Rebuilds the add-sheet arguments from a Bundle, requiring a non-null TeamStoreKey under "key"
 * and a non-null payload under "payload". fromBundle checks the key before the payload, so a
 * Bundle missing both reports the key.
 */
package app.chatmember

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMembersSheetItemPayload
import java.io.Serializable

data class ChanMemberSettingsAddBottomSheetArgs(
  val key: TeamStoreKey,
  val payload: ChanMembersSheetItemPayload,
) : NavArgs {

	@Suppress("CanBeVal", "LocalVariableName", "UNCHECKED_CAST")
	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): ChanMemberSettingsAddBottomSheetArgs {
			// The class loader is set before any read so that parcelled or serialized app classes
			// can be rebuilt from the Bundle.
			bundle.classLoader = ChanMemberSettingsAddBottomSheetArgs::class.java.classLoader
			val __key : TeamStoreKey?
			if (bundle.containsKey("key")) {
				if (Parcelable::class.java.isAssignableFrom(TeamStoreKey::class.java) ||
						Serializable::class.java.isAssignableFrom(TeamStoreKey::class.java)) {
					// The raw entry is cast to the declared type, so a value of another class
					// stored under this key throws ClassCastException here.
					__key = bundle.get("key") as TeamStoreKey?
				} else {
					throw UnsupportedOperationException(TeamStoreKey::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				// A key that is present but mapped to null is rejected with its own message,
				// separate from the missing-key case below.
				if (__key == null) {
					throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
			}
			val __payload : ChanMembersSheetItemPayload?
			if (bundle.containsKey("payload")) {
				if (Parcelable::class.java.isAssignableFrom(ChanMembersSheetItemPayload::class.java) ||
						Serializable::class.java.isAssignableFrom(ChanMembersSheetItemPayload::class.java)) {
					__payload = bundle.get("payload") as ChanMembersSheetItemPayload?
				} else {
					throw UnsupportedOperationException(ChanMembersSheetItemPayload::class.java.name +
							" must implement Parcelable or Serializable or must be an Enum.")
				}
				if (__payload == null) {
					throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
				}
			} else {
				throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
			}
			// Both values are non-null at this point, since every other path has thrown.
			return ChanMemberSettingsAddBottomSheetArgs(__key, __payload)
		}
	}
}
