/*
 * A parcelable sealed wrapper for an entity or channel result. Each subtype writes only its
 * wrapped value's parcel and reads it back with that value's creator. No subtype tag is written,
 * so a reader must already know which subtype's CREATOR to use.
 */
package app.ui.form2

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.domain.entities.Chan
import fr.syvator.app.domain.entities.Entity
import kotlinx.parcelize.parcelableCreator

sealed class ResultValue : Parcelable {

    data class EntityValue(
        val value: Entity,
    ) : ResultValue(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The whole payload is the entity's own parcel. createFromParcel must read it back
            // with the Entity creator.
            value.writeToParcel(dest, flags)
        }

        /**
         * A companion named CREATOR is the static field Android looks up to rebuild a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<EntityValue> {
            override fun createFromParcel(parcel: Parcel): EntityValue {
                // parcelableCreator from kotlinx.parcelize finds Entity's creator, which must read
                // exactly what Entity.writeToParcel wrote.
                val entity = parcelableCreator<Entity>().createFromParcel(parcel)
                return EntityValue(entity)
            }

            override fun newArray(size: Int): Array<EntityValue?> = arrayOfNulls(size)
        }
    }

    data class ChanValue(
        val value: Chan,
    ) : ResultValue(), Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The same layout as EntityValue: the channel's own parcel is the whole payload, and
            // Chan.CREATOR reads it back.
            value.writeToParcel(dest, flags)
        }

        companion object CREATOR : Parcelable.Creator<ChanValue> {
            override fun createFromParcel(parcel: Parcel): ChanValue {
                val chan = Chan.CREATOR.createFromParcel(parcel)
                return ChanValue(chan)
            }

            override fun newArray(size: Int): Array<ChanValue?> = arrayOfNulls(size)
        }
    }
}
