/*
 * Holds the result of an auth sync: the account, announcements, certifications, an optional
 * external-auth block, SSO providers, locked sessions and a websocket URL. ExternalAuth and
 * LockedSession, along with their nested Account and Team types, implement Parcelable by hand.
 * Each writeToParcel writes its fields in a fixed order, and the matching CREATOR reads them back
 * in that same order, so the two must always change together. Nested objects are written inline,
 * and each list of objects is written as its size followed by each element.
 */
package fr.syvator.app.domain.entities

import android.os.Parcel
import android.os.Parcelable

data class AuthSyncResponse(
    val account: Account?,
    val announcements: List<Announcement>,
    val certifications: Certifications,
    val externalAuth: ExternalAuth?,
    val ssoProviders: List<SsoProvider>,
    val lockedSessions: List<LockedSession>,
    val wsUrl: String
) {
    /**
     * The teams list is nullable, so readers must handle null as well as an empty list.
     */
    data class Certifications(
        val teams: List<Certification>?
    )

    data class ExternalAuth(
        val lockerKey: String,
        val doubleAuth: Boolean,
        val emails: List<String>,
        val phones: List<String>,
        val sessions: List<String>,
        val account: Account
    ) : Parcelable {
        data class Account(
            val slug: String,
            val emails: List<String>,
            val phones: List<String>,
            val lastname: String,
            val firstname: String,
            val hasPassword: Boolean,
            val teams: List<TeamIdentifier>
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Account> = object : Parcelable.Creator<Account> {
                    // Returns an array of the requested size filled with nulls, as the
                    // Parcelable.Creator contract expects.
                    override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
                    override fun createFromParcel(parcel: Parcel): Account {
                        // Reads the fields in the exact order that writeToParcel below writes
                        // them. If the parcel is misaligned or a string comes back null, the !!
                        // operator throws a NullPointerException.
                        return Account(
                            parcel.readString()!!,
                            parcel.createStringArrayList()!!,
                            parcel.createStringArrayList()!!,
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readInt() != 0,
                            mutableListOf<TeamIdentifier>() . also { teams ->
                                val teamCount = parcel.readInt()
                                // The count written before the teams controls the loop. A count of
                                // 0 gives an empty list, and a count of 2 reads two TeamIdentifier
                                // records in a row.
                                for (i in 0 until teamCount) {
                                    // TeamIdentifier.CREATOR must read exactly the bytes that
                                    // TeamIdentifier.writeToParcel wrote, or every later read
                                    // falls out of step.
                                    teams.add(TeamIdentifier.CREATOR.createFromParcel(parcel))
                                }
                            }
                        )
                    }
                }
            }

            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(slug)
                dest.writeStringList(emails)
                dest.writeStringList(phones)
                dest.writeString(lastname)
                dest.writeString(firstname)
                // The Boolean is stored as an Int, and the reader treats any nonzero value as
                // true.
                dest.writeInt(if (hasPassword) 1 else 0)
                // The size prefix tells the CREATOR how many team records follow.
                dest.writeInt(teams.size)
                teams.forEach { it.writeToParcel(dest, flags) }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ExternalAuth> = object : Parcelable.Creator<ExternalAuth> {
                override fun newArray(size: Int): Array<ExternalAuth?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): ExternalAuth {
                    // The Account is read last because writeToParcel writes it after the three
                    // string lists.
                    return ExternalAuth(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        parcel.createStringArrayList()!!,
                        Account.CREATOR.createFromParcel(parcel)
                    )
                }
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(lockerKey)
            dest.writeInt(if (doubleAuth) 1 else 0)
            dest.writeStringList(emails)
            dest.writeStringList(phones)
            dest.writeStringList(sessions)
            // The Account is written inline, not through writeParcelable, so no class name is
            // stored. The reader must therefore call Account.CREATOR directly.
            account.writeToParcel(dest, flags)
        }
    }

    data class LockedSession(
        val firstname: String,
        val lastname: String,
        val slug: String,
        val teams: List<Team>
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LockedSession> = object : Parcelable.Creator<LockedSession> {
                override fun newArray(size: Int): Array<LockedSession?> = arrayOfNulls(size)
                override fun createFromParcel(parcel: Parcel): LockedSession {
                    return LockedSession(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        mutableListOf<Team>().also { teams ->
                            val teamCount = parcel.readInt()
                            // Reads the team count that writeToParcel stores after slug, then one
                            // Team record for each.
                            for (i in 0 until teamCount) {
                                teams.add(Team.CREATOR.createFromParcel(parcel))
                            }
                        }
                    )
                }
            }
        }

        data class Team(
            val slug: String,
            val teamName: String
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Team> = object : Parcelable.Creator<Team> {
                    override fun newArray(size: Int): Array<Team?> = arrayOfNulls(size)
                    override fun createFromParcel(parcel: Parcel): Team {
                        // The order slug, then teamName, must match the order in writeToParcel.
                        return Team(
                            parcel.readString()!!,
                            parcel.readString()!!
                        )
                    }
                }
            }

            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(slug)
                dest.writeString(teamName)
            }
        }

        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(firstname)
            dest.writeString(lastname)
            dest.writeString(slug)
            // Writes the team count before the teams so that createFromParcel knows how many Team
            // records to read.
            dest.writeInt(teams.size)
            teams.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
