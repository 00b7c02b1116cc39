package fr.syvator.app.domain.entities

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import fr.syvator.app.R
import fr.syvator.app.annotation.IsoDate
import fr.syvator.app.annotation.IsoOffsetInstant
import java.time.Instant
import java.util.Date

@JsonClass(generateAdapter = true)
data class Chan(

    override val slug: String,
    override val name: String,
    override val description: String?,
    override val avatarUrl: String?,

    /** Whether the current user is a member of this Chan */
    override val isMember: Boolean,

    /** Whether the current user is a moderator of this Chan */
    override val isModerator: Boolean,

    override val isRequested: Boolean,

    override val moderators: List<String>,

    override val members: List<String>,

    override val invitations: List<String>,

    override val isPublic: Boolean,

    override val isHidden: Boolean,

    override val module: ChanModule?,

    override val isArchived: Boolean?,

    override val onlyModeratorsCanSendMessages: Boolean?,

    @IsoDate
    override val created: Date,

    override val patient: SlugName?,

    override val exchangeSubchan: String?,

    override val exchangeTopchan: String?,

    override val history: Boolean?,

    @IsoOffsetInstant
    override val joinedAt: Instant?

) : IChan, Parcelable {

    /**
     * Copies every IChan property into this data class so any IChan can be parcelled. The lists
     * are passed by reference, not copied.
     */
    constructor(chan: IChan) : this(
        slug = chan.slug,
        name = chan.name,
        description = chan.description,
        avatarUrl = chan.avatarUrl,
        isMember = chan.isMember,
        isModerator = chan.isModerator,
        isRequested = chan.isRequested,
        moderators = chan.moderators,
        members = chan.members,
        invitations = chan.invitations,
        isPublic = chan.isPublic,
        isHidden = chan.isHidden,
        module = chan.module,
        isArchived = chan.isArchived,
        onlyModeratorsCanSendMessages = chan.onlyModeratorsCanSendMessages,
        created = chan.created,
        patient = chan.patient,
        exchangeSubchan = chan.exchangeSubchan,
        exchangeTopchan = chan.exchangeTopchan,
        history = chan.history,
        joinedAt = chan.joinedAt
    )

    /** The chan's type icon: the globe for a public chan, the padlock otherwise. */
    override val iconDrawableRes: Int
        get() = if (isPublic) R.drawable.pl_icon_earth else R.drawable.pl_icon_lock

    /** Every user the chan names (members, moderators, invited), each once. */
    override val userSlugs: List<String>
        get() = (members + moderators + invitations).distinct()

    companion object {
        // Android looks up a static field named CREATOR; @JvmField exposes it as one instead of a
        // getter on the companion.
        @JvmField
        val CREATOR = object : Parcelable.Creator<Chan> {
            override fun createFromParcel(parcel: Parcel): Chan = Chan(parcel)
            override fun newArray(size: Int): Array<Chan?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on one side without the other misreads every later field. The !! on slug, name and
     * the lists holds because writeToParcel always writes them non-null.
     */
    private constructor(parcel: Parcel) : this(

        parcel.readString()!!, // slug: String
        parcel.readString()!!, // name: String
        parcel.readString(), // description: String?
        parcel.readString(), // avatarUrl: String?
        parcel.readInt() != 0, // isMember: Boolean
        parcel.readInt() != 0, // isModerator: Boolean
        parcel.readInt() != 0, // isRequested: Boolean
        parcel.createStringArrayList()!!, // moderators: List<String>
        parcel.createStringArrayList()!!, // members: List<String>
        parcel.createStringArrayList()!!, // invitations: List<String>
        parcel.readInt() != 0, // isPublic: Boolean
        parcel.readInt() != 0, // isHidden: Boolean
        if (0 == parcel.readInt()) null else ChanModule.CREATOR.createFromParcel(parcel), // module: ChanModule?
        if (0 == parcel.readInt()) null else parcel.readInt() != 0, // isArchived: Boolean?
        if (0 == parcel.readInt()) null else parcel.readInt() != 0, // onlyModeratorsCanSendMessages: Boolean?
        parcel.readSerializable() as Date, // created: java.util.Date
        (if (parcel.readInt() == 0) null else SlugName.CREATOR.createFromParcel(parcel)), // patient: SlugName?
        parcel.readString(), // exchangeSubchan: String?
        parcel.readString(), // exchangeTopchan: String?
        (if (parcel.readInt() == 0) null else (parcel.readInt() != 0)), // history
        parcel.readSerializable() as Instant? // joinedAt
    )

    /**
     * No file descriptors are written, so no content flags.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // slug: String
        parcel.writeString(slug)

        // name: String
        parcel.writeString(name)

        // description: String?
        parcel.writeString(description)

        // avatarUrl: String?
        parcel.writeString(avatarUrl)

        // isMember: boolean
        parcel.writeInt(if (isMember) 1 else 0)

        // isModerator: boolean
        parcel.writeInt(if (isModerator) 1 else 0)

        // isRequested: boolean
        parcel.writeInt(if (isRequested) 1 else 0)

        // moderators: java.util.List<java.lang.String>
        parcel.writeStringList(moderators)

        // members: java.util.List<java.lang.String>
        parcel.writeStringList(members)

        // invitations: java.util.List<java.lang.String>
        parcel.writeStringList(invitations)

        // isPublic: boolean
        parcel.writeInt(if (isPublic) 1 else 0)

        // isHidden: boolean
        parcel.writeInt(if (isHidden) 1 else 0)

        // module: ChanModule
        if (null == module) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The module writes its fields straight after the presence flag, where
            // ChanModule.CREATOR reads them back.
            module.writeToParcel(parcel, flags)
        }

        // isArchived: Boolean
        if (null == isArchived) {
            // A nullable Boolean is a presence int then the value, so null is never read back as
            // false. For example, isArchived = false writes 1, 0, and null writes a single 0.
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isArchived) 1 else 0)
        }

        // onlyModeratorsCanSendMessages: Boolean
        if (null == onlyModeratorsCanSendMessages) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (onlyModeratorsCanSendMessages) 1 else 0)
        }

        // created: java.util.Date
        parcel.writeSerializable(created)

        // patient: SlugName
        if (null == patient) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            patient.writeToParcel(parcel, flags)
        }

        // exchangeSubchan: String?
        parcel.writeString(exchangeSubchan)

        // exchangeTopchan: String?
        parcel.writeString(exchangeTopchan)

        // history: Boolean
        if (null == history) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (history) 1 else 0)
        }

        // joinedAt: Instant?
        parcel.writeSerializable(joinedAt)

    }


}
