/*
 * Lists the chan modules, each with its server name in raw and the same JSON name for Moshi.
 * Parcelling works by the enum name: writeToParcel writes name, and the creator reads it back
 * through valueOf.
 */
package fr.syvator.app.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * A module that a chan can carry; raw is its name on the server.
 */
enum class ChanModule(val raw: String) : Parcelable {
    @Json(name = "asthma") ASTHMA("asthma"),
    @Json(name = "exchange") EXCHANGE("exchange"),
    @Json(name = "medical-advice") MEDICAL_ADVICE("medical-advice"),
    @Json(name = "ok-chimio") OK_CHIMIO("ok-chimio"),
    @Json(name = "pain-care") PAIN_CARE("pain-care"),
    @Json(name = "survey") SURVEY("survey"),
    @Json(name = "vhc") VHC("vhc");

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChanModule> {
            // A null or unknown name throws, so the parcel must have been written by
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): ChanModule = valueOf(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ChanModule?>(size)
        }
    }
}
