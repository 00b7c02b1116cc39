/*
 * Holds model filter criteria (name, tags, templates) plus a team string marked @Transient, so
 * Moshi's generated adapter leaves it out of JSON while the Parcelable code still carries it. The
 * parcel stores all four values in one fixed order.
 */
package fr.syvator.app.domain.entities.filter

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrescriptionModelFilters(
    @Transient
    val team: String = "",
    val name: String? = null,
    val tags: List<String>? = null,
    val templates: List<String>? = null
  ) : Parcelable {
    companion object {
      @JvmField
      val CREATOR: Creator<PrescriptionModelFilters> = object : Creator<PrescriptionModelFilters> {
        override fun newArray(size: Int): Array<PrescriptionModelFilters?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): PrescriptionModelFilters =
            PrescriptionModelFilters(parcel)
      }
    }

    /**
     * Reads in writeToParcel's order; team is always written non-null, so readString()!! holds for
     * parcels written by this class.
     */
    private constructor(parcel: Parcel) : this(
        team = parcel.readString()!!,
        name = parcel.readString(),
        tags = parcel.createStringArrayList(),
        templates = parcel.createStringArrayList()
    )

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(team)
      parcel.writeString(name)
      parcel.writeStringList(tags)
      parcel.writeStringList(templates)
    }

    /**
     * Ignores team: a filter with only a team set still counts as default.
     */
    @Suppress("KotlinConstantConditions")
    val isDefault: Boolean get() = name == null &&
        tags == null &&
        templates == null
  }
