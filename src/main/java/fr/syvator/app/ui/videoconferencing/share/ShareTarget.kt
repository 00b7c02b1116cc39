/*
 * Defines the parcelable targets a video-conferencing share can go to: a user, a channel, a
 * patient or an external user, each with a moderator flag. Each subclass writes its fields to a
 * Parcel by hand, and its CREATOR reads them back in the same order, so writeToParcel and
 * createFromParcel must change together. The boolean is stored as an int, 1 for true and 0 for
 * false, and any non-zero value reads back as true.
 */
package fr.syvator.app.ui.videoconferencing.share

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so a when over a target can cover all four subclasses without an else branch.
 */
sealed class ShareTarget : Parcelable {
    data class UserShare(
        val user: String,
        val isModerator: Boolean
    ) : ShareTarget() {
        override fun describeContents(): Int = 0

        /**
         * This replaces the data-class default with a shorter type name in front.
         */
        override fun toString(): String = "User(user=$user, isModerator=$isModerator)"

        /**
         * The field order here, a string then an int, is the read order in CREATOR. Reordering
         * either side corrupts the restored object.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(user)
            dest.writeInt(if (isModerator) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<UserShare> = object : Parcelable.Creator<UserShare> {
                // The !! throws if the parcel holds null where the user string should be.
                // writeToParcel only ever writes a non-null user.
                override fun createFromParcel(parcel: Parcel): UserShare = UserShare(
                    user = parcel.readString()!!,
                    isModerator = parcel.readInt() != 0,
                )

                override fun newArray(size: Int): Array<UserShare?> = arrayOfNulls(size)
            }
        }
    }

    data class ChanShare(
        val chan: String,
        val isModerator: Boolean
    ) : ShareTarget() {
        override fun describeContents(): Int = 0

        override fun toString(): String = "Chan(chan=$chan, isModerator=$isModerator)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(chan)
            dest.writeInt(if (isModerator) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ChanShare> = object : Parcelable.Creator<ChanShare> {
                override fun createFromParcel(parcel: Parcel): ChanShare = ChanShare(
                    chan = parcel.readString()!!,
                    isModerator = parcel.readInt() != 0,
                )

                override fun newArray(size: Int): Array<ChanShare?> = arrayOfNulls(size)
            }
        }
    }

    data class PatientShare(
        val name: String,
        val email: String?,
        val phone: String?,
        val isModerator: Boolean
    ) : ShareTarget() {
        override fun describeContents(): Int = 0

        override fun toString(): String =
            "Patient(name=$name, email=$email, phone=$phone, isModerator=$isModerator)"

        /**
         * email and phone may be null. writeString accepts null and readString returns it, so both
         * round-trip as nullable, while name is forced non-null on read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(email)
            dest.writeString(phone)
            dest.writeInt(if (isModerator) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PatientShare> =
                object : Parcelable.Creator<PatientShare> {
                    // Reads in write order: name, email, phone, then the int flag. For example, a
                    // stored 0 gives isModerator false.
                    override fun createFromParcel(parcel: Parcel): PatientShare = PatientShare(
                        name = parcel.readString()!!,
                        email = parcel.readString(),
                        phone = parcel.readString(),
                        isModerator = parcel.readInt() != 0,
                    )

                    override fun newArray(size: Int): Array<PatientShare?> = arrayOfNulls(size)
                }
        }
    }

    data class ExternalUserShare(
        val name: String,
        val email: String?,
        val phone: String?,
        val isModerator: Boolean
    ) : ShareTarget() {
        override fun describeContents(): Int = 0

        override fun toString(): String =
            "ExternalUser(name=$name, email=$email, phone=$phone, isModerator=$isModerator)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
            dest.writeString(email)
            dest.writeString(phone)
            dest.writeInt(if (isModerator) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExternalUserShare> =
                object : Parcelable.Creator<ExternalUserShare> {
                    // This mirrors PatientShare's layout field for field. The two classes differ
                    // only in their type and toString prefix.
                    override fun createFromParcel(parcel: Parcel): ExternalUserShare =
                        ExternalUserShare(
                            name = parcel.readString()!!,
                            email = parcel.readString(),
                            phone = parcel.readString(),
                            isModerator = parcel.readInt() != 0,
                        )

                    override fun newArray(size: Int): Array<ExternalUserShare?> = arrayOfNulls(size)
                }
        }
    }
}
