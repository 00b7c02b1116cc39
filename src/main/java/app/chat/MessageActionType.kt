/*
 * Lists the entries of a message's action sheet; each pairs an icon with a label, and Pin and
 * UnPin share one icon, as do both observation entries. The enum parcels itself by constant name.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.syvator.app.R

/** One entry of a message's action sheet, with the icon and label its row shows. */
enum class MessageActionType(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int) : Parcelable {
    ObservationAnthadine(R.drawable.ic_message_action_observation, R.string.chat_message_action_observation_anthadine),
    ObservationVauban(R.drawable.ic_message_action_observation, R.string.chat_message_action_observation_vauban),
    Copy(R.drawable.ic_message_action_copy, R.string.chat_message_action_copy),
    Reply(R.drawable.ic_message_action_reply, R.string.chat_message_action_reply),
    Share(R.drawable.ic_message_action_share, R.string.chat_message_action_share),
    Pin(R.drawable.ic_message_action_pin, R.string.chat_message_action_pin),
    UnPin(R.drawable.ic_message_action_pin, R.string.chat_message_action_unpin),
    Reminder(R.drawable.ic_message_action_reminder, R.string.chat_message_action_reminder),
    Delete(R.drawable.ic_message_action_delete, R.string.chat_message_action_delete);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the constant's name is written, so renaming a constant breaks reading parcels
        // written under the old name.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageActionType> = object : Parcelable.Creator<MessageActionType> {
            // valueOf throws on a name that matches no constant, and !! throws on a null string.
            override fun createFromParcel(parcel: Parcel): MessageActionType = valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<MessageActionType?> = arrayOfNulls(size)
        }
    }
}
