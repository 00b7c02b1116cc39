/*
 * Holds nullable text fields, two instants and a nullable flag, and implements Parcelable so
 * instances can travel in a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order, because Parcel reads are positional. CREATOR hands unparceling to that constructor,
 * and typeDeVenueLabel is not parceled but recomputed on every construction.
 */
package fr.syvator.app.domain.entities.patient

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.annotation.IsoOffsetInstant
import fr.syvator.app.domain.entities.search.ExternalConnection.TypeDeVenue
import java.time.Instant

data class ExternalConnection(
    val typeDeVenueId: String?,
    val typeDeVenue: String?,

    @IsoOffsetInstant val debutSejour: Instant?,
    @IsoOffsetInstant val finSejour: Instant?,

    val nomDeNaissance: String?,
    val uniteDHebergement: String?,
    val rpps: String?,

    val doctor: String?,
    val forceTypeDeVenue: Boolean?,

    val lit: String?,
) : Parcelable {

    /**
     * Resolved by enum constant name through valueOf, so an id matching no TypeDeVenue constant
     * throws IllegalArgumentException during construction; a null id yields null.
     */
    val typeDeVenueLabel: TypeDeVenue? = typeDeVenueId?.let {
        TypeDeVenue.valueOf(
            it,
        )
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Instant?,
        parcel.readSerializable() as Instant?,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A presence flag precedes the nullable boolean
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(typeDeVenueId)
        parcel.writeString(typeDeVenue)
        parcel.writeSerializable(debutSejour)
        parcel.writeSerializable(finSejour)
        parcel.writeString(nomDeNaissance)
        parcel.writeString(uniteDHebergement)
        parcel.writeString(rpps)
        parcel.writeString(doctor)
        val forceTypeDeVenue = forceTypeDeVenue
        // Null is written as a single 0, false as 1 then 0, and true as 1 then 1, which the
        // constructor decodes in that order.
        if (forceTypeDeVenue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (forceTypeDeVenue) 1 else 0)
        }
        parcel.writeString(lit)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this object by the name CREATOR when rebuilding instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ExternalConnection> {
        override fun createFromParcel(parcel: Parcel): ExternalConnection {
            return ExternalConnection(parcel)
        }

        override fun newArray(size: Int): Array<ExternalConnection?> {
            return arrayOfNulls(size)
        }
    }
}
