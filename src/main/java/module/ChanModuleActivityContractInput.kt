/*
 * Wraps one team store key so it can be passed as a parcel, writing and reading nothing but the
 * key itself.
 */
package module

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.store.TeamStoreKey
import kotlinx.parcelize.parcelableCreator

data class ChanModuleActivityContractInput(val key: TeamStoreKey) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        key.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ChanModuleActivityContractInput> {
        override fun createFromParcel(parcel: Parcel): ChanModuleActivityContractInput {
            // Reads back exactly what writeToParcel wrote, the key alone, using the key type's
            // generated parcel creator.
            return ChanModuleActivityContractInput(parcelableCreator<TeamStoreKey>().createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<ChanModuleActivityContractInput?> {
            return arrayOfNulls(size)
        }
    }
}
