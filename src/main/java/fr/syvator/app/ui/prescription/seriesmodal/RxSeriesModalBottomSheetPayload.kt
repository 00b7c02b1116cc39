/*
 * Parcels the team and slug set that the series sheet receives as a navigation argument. It writes
 * the team, then the slug count, then each slug, and reads them back in exactly that order. The
 * set is rebuilt as a LinkedHashSet, so the slugs keep the order they were written in.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashSet

data class RxSeriesModalBottomSheetPayload(
    val team: String,
    val slugs: Set<String>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(team)
        // The count comes first so that createFromParcel knows how many strings to read; reads
        // must follow the same order as these writes.
        dest.writeInt(slugs.size)
        slugs.forEach { dest.writeString(it) }
    }

    companion object CREATOR : Parcelable.Creator<RxSeriesModalBottomSheetPayload> {
        override fun createFromParcel(source: Parcel): RxSeriesModalBottomSheetPayload
        {
            // Team is non-null when written, so a null here means the parcel does not match this
            // layout, and !! throws.
            val team = source.readString()!!
            val size = source.readInt()
            // Sized to the count; because the slugs were written from a Set, no duplicates are
            // read back.
            val slugs = LinkedHashSet<String>(size)
            for (index in 0 until size) {
                slugs.add(source.readString()!!)
            }
            return RxSeriesModalBottomSheetPayload(
                team = team,
                slugs = slugs
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every element starts as null.
         */
        override fun newArray(size: Int): Array<RxSeriesModalBottomSheetPayload?>
        { return arrayOfNulls(size) }
    }

}
