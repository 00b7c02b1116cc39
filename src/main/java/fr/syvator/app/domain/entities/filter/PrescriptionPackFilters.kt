/*
 * Holds pack filter criteria, name and tags, plus a team string marked @Transient so Moshi's
 * generated adapter leaves it out of JSON; the Parcelable code carries all three values in one
 * fixed order.
 */
package fr.syvator.app.domain.entities.filter

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrescriptionPackFilters(
        @Transient
        val team: String = "",
        val name: String? = null,
        val tags: List<String>? = null,
    ) : Parcelable {

    companion object {
      @JvmField
      val CREATOR: Creator<PrescriptionPackFilters> = object : Creator<PrescriptionPackFilters> {
        override fun newArray(size: Int): Array<PrescriptionPackFilters?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): PrescriptionPackFilters =
            PrescriptionPackFilters(parcel)
      }
    }

    /**
     * Reads in writeToParcel's order; team is written non-null, so readString()!! holds for
     * parcels written here.
     */
    private constructor(parcel: Parcel) : this(
        team = parcel.readString()!!,
        name = parcel.readString(),
        tags = parcel.createStringArrayList()
    )

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(team)
      parcel.writeString(name)
      parcel.writeStringList(tags)
    }

    /**
     * Ignores team, so a filter with only a team still counts as default.
     */
    @Suppress("KotlinConstantConditions")
    val isDefault: Boolean get() = name == null &&
            tags == null
  }
