/*
 * Pairs an optional name with an optional payload type and parcels both. The nullable enum is
 * encoded as a presence flag followed by its constant name.
 */
package fr.syvator.app.domain.entities.sharedfiles

import android.os.Parcel
import android.os.Parcelable

data class SharedFilesHistoryPayload(
    val name: String?,
    val type: SharedFilesHistoryPayloadType?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(name)

            // A 0 flag marks a missing type; otherwise 1 comes before the enum name, which
            // createFromParcel reads back only after checking the flag and passes to valueOf.
            if (type == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeString(type.name)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SharedFilesHistoryPayload> {
        override fun createFromParcel(parcel: Parcel): SharedFilesHistoryPayload {
            return SharedFilesHistoryPayload(
                parcel.readString(),
                if (parcel.readInt() == 0) null
                else SharedFilesHistoryPayloadType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<SharedFilesHistoryPayload?> {
            return arrayOfNulls(size)
        }
    }
}
