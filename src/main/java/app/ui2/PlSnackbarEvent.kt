/*
 * A snackbar request that carries the Material3 SnackbarVisuals fields plus a tag and a style, and
 * can be put in a Parcel. The duration defaults to Short without an action label and to Indefinite
 * with one. The tag defaults to a fresh random UUID, so two events with the same text still differ
 * as data-class values. writeToParcel and the CREATOR must read and write fields in the same
 * order.
 */
package app.ui2

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals
import java.util.UUID

/**
 * The defaults are evaluated left to right, so duration sees the actionLabel actually passed; for
 * example, actionLabel "Retry" gives Indefinite.
 */
data class PlSnackbarEvent(
    override val message: String,

    override val actionLabel: String? = null,

    override val withDismissAction: Boolean = false,

    override val duration: SnackbarDuration = if (actionLabel == null) SnackbarDuration.Short else SnackbarDuration.Indefinite,

    public val tag: String = UUID.randomUUID().toString(),

    public val style: FormValidity = FormValidity.System
) : SnackbarVisuals, Parcelable {

    /** A message in [style] with the defaults for the rest (for Java callers). */
    constructor(message: String, style: FormValidity) : this(message, null, style = style)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int)
    {
        // The field order here is the order createFromParcel reads them back; reordering either
        // side mixes up the fields.
        dest.writeString(message)
        dest.writeString(actionLabel)
        // The Boolean is stored as an Int, 1 or 0, and read back as "not 0".
        dest.writeInt(if(withDismissAction) 1 else 0)
        // Enums are stored by name; valueOf on the read side throws if a name has no matching
        // constant.
        dest.writeString(duration.name)
        dest.writeString(tag)
        dest.writeString(style.name)
    }

    companion object CREATOR : Parcelable.Creator<PlSnackbarEvent> {
        override fun createFromParcel(parcel: Parcel): PlSnackbarEvent {
            return PlSnackbarEvent(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                SnackbarDuration.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                FormValidity.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PlSnackbarEvent?> {
            return arrayOfNulls(size)
        }
    }

}
