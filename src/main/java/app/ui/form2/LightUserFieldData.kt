/*
 * Parcelable user summary for form fields whose label and nickname default from the slug; for
 * example, slug ana gives label @ana and nickname ana.
 */
package app.ui.form2

import android.os.Parcel
import android.os.Parcelable

data class LightUserFieldData(
    val slug: String,
    val label: String = "@$slug",
    val nickname: String = slug,
    val initials: String = "?",
    val avatarUrl: String? = null,
    val isCertified: Boolean = false,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LightUserFieldData> {
            // Reads the fields in exactly the order writeToParcel writes them; a null string where
            // !! applies throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) = LightUserFieldData(
                slug = parcel.readString()!!,
                label = parcel.readString()!!,
                nickname = parcel.readString()!!,
                initials = parcel.readString()!!,
                avatarUrl = parcel.readString(),
                isCertified = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<LightUserFieldData>(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(slug)
        parcel.writeString(label)
        parcel.writeString(nickname)
        parcel.writeString(initials)
        parcel.writeString(avatarUrl)
        // The Boolean is written as an Int, 1 for true, and read back as any non-zero value
        // meaning true.
        parcel.writeInt(if (isCertified) 1 else 0)
    }
}
