/*
 * Parcelable forward targets for the shared-files flow, each carrying resolved share data plus
 * either a team store key or a team string. Each subclass writes its fields by hand and reads them
 * back in the same order through its own CREATOR.
 */
package fr.syvator.app.ui.sharedfiles

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.share.ResolvedShareData
import kotlinx.parcelize.parcelableCreator

sealed class SharedFilesForward : Parcelable {

    data class DetailsAction(
        val key: TeamStoreKey,
        val data: ResolvedShareData
    ) : SharedFilesForward() {

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Details(key=$key, data=$data)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Written inline with no class header, so the creator reads it with TeamStoreKey's own
            // creator; data, written with writeParcelable, carries its class and is read with
            // readParcelable.
            key.writeToParcel(dest, flags)
            dest.writeParcelable(data, flags)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which Android's Parcelable unmarshalling
             * looks up by name.
             */
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<DetailsAction> = DetailsActionCreator()
        }

        class DetailsActionCreator : Parcelable.Creator<DetailsAction> {
            override fun createFromParcel(parcel: Parcel): DetailsAction =
                DetailsAction(
                    parcelableCreator<TeamStoreKey>().createFromParcel(parcel),
                    parcel.readParcelable<ResolvedShareData>(DetailsAction::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<DetailsAction?> = arrayOfNulls(size)
        }
    }

    data class CreateAction(val team: String, val data: ResolvedShareData) : SharedFilesForward() {

        override fun describeContents(): Int {
            return 0
        }

        override fun toString(): String {
            return "Create(team=$team, data=$data)"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The order must stay team, then data, to match CreateActionCreator's reads.
            dest.writeString(team)
            dest.writeParcelable(data, flags)
        }

        companion object {
            @JvmField
            @Suppress("unused")
            val CREATOR: Parcelable.Creator<CreateAction> = CreateActionCreator()
        }

        class CreateActionCreator : Parcelable.Creator<CreateAction> {
            override fun createFromParcel(parcel: Parcel): CreateAction =
                CreateAction(
                    parcel.readString()!!,
                    parcel.readParcelable<ResolvedShareData>(CreateAction::class.java.classLoader)!!
                )

            override fun newArray(size: Int): Array<CreateAction?> = arrayOfNulls(size)
        }
    }
}
