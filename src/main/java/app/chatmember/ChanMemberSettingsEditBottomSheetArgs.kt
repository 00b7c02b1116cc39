/*
 * Holds the two navigation arguments of the member edit bottom sheet, the store key and the sheet
 * payload. fromBundle reads each one from a Bundle. It throws IllegalArgumentException when an
 * argument is missing or null, and UnsupportedOperationException when its type is neither
 * Parcelable nor Serializable.
 */
package app.chatmember

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.details.member.ChanMembersSheetItemPayload
import java.io.Serializable

data class ChanMemberSettingsEditBottomSheetArgs(
    val key: TeamStoreKey,
    val payload: ChanMembersSheetItemPayload
):NavArgs{
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChanMemberSettingsEditBottomSheetArgs {
            // The bundle's class loader is set to this class's loader before any read. Without it,
            // unparcelling the app's own key and payload types can fail to find their classes.
            bundle.classLoader = ChanMemberSettingsEditBottomSheetArgs::class.java.classLoader
            val __key : TeamStoreKey?
            if (bundle.containsKey("key")) {
                // The type check is fixed for a given class, so it takes the same branch on every
                // call. It only decides whether the value can be read through the Bundle's untyped
                // get at all.
                if (Parcelable::class.java.isAssignableFrom(TeamStoreKey::class.java) ||
                    Serializable::class.java.isAssignableFrom(TeamStoreKey::class.java)) {
                    // A value stored under "key" with an unrelated type fails this cast with
                    // ClassCastException rather than with the null message below.
                    __key = bundle.get("key") as TeamStoreKey?
                    if (__key == null) {
                        throw IllegalArgumentException("Argument \"key\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        TeamStoreKey::class.java.name + " must implement Parcelable or"
                                + " Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"key\" is missing and does not have an android:defaultValue")
            }
            // The payload follows the same missing, null and type rules as the key, and it is
            // checked only after the key has passed.
            val __payload : ChanMembersSheetItemPayload?
            if (bundle.containsKey("payload")) {
                if (Parcelable::class.java.isAssignableFrom(ChanMembersSheetItemPayload::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChanMembersSheetItemPayload::class.java)) {
                    __payload = bundle.get("payload") as ChanMembersSheetItemPayload?
                    if (__payload == null) {
                        throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(
                        ChanMembersSheetItemPayload::class.java.name + " must implement Parcelable or"
                                + " Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
            }
            // Both locals are non-null here, because every other path above has already thrown.
            return ChanMemberSettingsEditBottomSheetArgs(__key, __payload)
        }
    }

}
