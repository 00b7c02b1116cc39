/*
 * Holds a message id with an optional reaction and an optional action, as a Parcelable with
 * hand-written equality, hashing and parcel code. writeToParcel and the creator must keep the same
 * order: id, then react, then an int flag followed by the action only when it is present.
 */
package app.chat

import android.os.Parcel
import android.os.Parcelable

class MessageModalOutPayload(
    val id: String,
    val react: String?,
    val action: MessageActionType?
) : Parcelable
{
    override fun toString(): String
    {
        return "MessageModalOutPayload(id=" + id +
          ", react=" + react +
          ", action=" + action + ")"
    }

    override fun hashCode(): Int
    {
        // A null react or action contributes 0. For example, an id hash of 5, a null react and an
        // action hash of 2 give (5*31+0)*31+2 = 4807.
        return ((
            id.hashCode() * (31
              ) + (react?.hashCode() ?: 0
              )
            ) * (31
          ) + (action?.hashCode() ?: 0
          ))
    }

    override operator fun equals(other: Any?): Boolean
    {
        if (this === other)
        {
            return true
        }
        if (other !is MessageModalOutPayload)
        {
            return false
        }
        val otherPayload: MessageModalOutPayload = other
        return id == otherPayload.id && (react
          == otherPayload.react) && (action
          == otherPayload.action)
    }

    override fun describeContents(): Int
    {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    )
    {
        dest.writeString(id)
        dest.writeString(react)
        val value: MessageActionType? = action
        if (value == null)
        {
            // The 0 or 1 flag tells the reader whether action data follows, since the action
            // writes itself through its own writeToParcel.
            dest.writeInt(0)
        }
        else
        {
            dest.writeInt(1)
            value.writeToParcel(dest, flags)
        }
    }

    class MessageModalOutPayloadCreator : Parcelable.Creator<MessageModalOutPayload> {
        override fun createFromParcel(parcel: Parcel): MessageModalOutPayload
        {
            // The id is read with !!, so a parcel whose first string is null makes this throw
            // NullPointerException.
            return MessageModalOutPayload(parcel.readString()!!, parcel.readString(),
              if (parcel.readInt() == 0) null else MessageActionType.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<MessageModalOutPayload?>
        {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageModalOutPayload> = MessageModalOutPayloadCreator()
    }
}
