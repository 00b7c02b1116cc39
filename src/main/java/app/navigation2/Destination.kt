/*
 * Models each navigation target as a variant of one sealed interface, where each data class holds
 * the arguments its screen needs. Most variants carry a team string, while the sign-in and entry
 * targets carry optional credentials or session data instead. Only Chat can be written to an
 * Android Parcel and rebuilt from it, through a hand-written writer and a nested creator that read
 * fields in the order they were written.
 */
package app.navigation2

import android.os.Parcel
import android.os.Parcelable
import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.domain.entities.ForwardRegisterPayload
import fr.syvator.app.domain.entities.SsoAuth
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.share.ResolvedShareData
import fr.syvator.app.ui.sharedfiles.SharedFilesForward

/**
 * Because the interface is sealed, a when over Destination can be exhaustive, so adding a variant
 * forces each such when to handle it.
 */
sealed interface Destination {
    data class JoinTeam(
        val email: String? = null,
        val phone: String? = null,
        val defaultPassword: String? = null,
        val externalAuth: AuthSyncResponse.ExternalAuth? = null,
        val forwardRegisterPayload: ForwardRegisterPayload? = null,
        val ssoAuth: SsoAuth? = null,
    ) : Destination

    data class MedicalAdvice(val team: String) : Destination
    data class ProfessionalInformation(val team: String) : Destination
    data class AuthSync(
        val ssoAuth: SsoAuth? = null,
        val error: String? = null,
        val clearModalManager: Boolean = true,
    ) : Destination

    data class UnlockSession(
        val session: AuthSyncResponse.LockedSession
    ) : Destination


    data class UserHome(val team: String, val adminFilter: Boolean) : Destination
    data class Notifications(val team: String) : Destination
    data class Directory(val team: String) : Destination
    data class Invitations(val team: String) : Destination
    data class TeamSettings(val team: String) : Destination
    data class Conference(val team: String, val id: String? = null, val isTeleconsultation: Boolean?) : Destination
    /**
     * The parcel layout is team, type name, slug, then shareData, so changing any field means
     * editing writeToParcel and createFromParcel together.
     */
    data class Chat(val team: String, val type: ChatType, val chatSlug: String, val shareData: ResolvedShareData?) : Destination, Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(team)
            // The enum is stored by name, so renaming a ChatType constant makes valueOf throw
            // IllegalArgumentException for parcels written before the rename.
            dest.writeString(type.name)
            dest.writeString(chatSlug)
            // A null shareData is written as a null marker and read back as null.
            dest.writeParcelable(shareData, flags)
        }

        class ChatParcelCreator : Parcelable.Creator<Chat> {
            /**
             * The not-null assertions throw if a string slot reads back null, which happens when
             * the read order falls out of step with the write order.
             */
            override fun createFromParcel(parcel: Parcel): Chat {
                return Chat(
                    parcel.readString()!!,
                    ChatType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readParcelable(Chat::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Chat?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Android looks up a static field named CREATOR on Parcelable classes, and JvmField
             * exposes it as that field rather than through a companion getter.
             */
            @JvmField val CREATOR: Parcelable.Creator<Chat> = ChatParcelCreator()
        }
    }

    data class Emergency(val team: String) : Destination
    data class PrescriptionHome(val team: String) : Destination
    data class ContactDetail(val team: String, val contactSlug: String) : Destination
    data class ContactHome(val team: String) : Destination
    data class PatientsGenericHome(val team: String) : Destination
    data class ChanHome(val team: String) : Destination
    data class ExchangeHome(val team: String) : Destination
    data class ExchangeServiceHome(val team: String) : Destination
    data class SharedFiles(val team: String, val forward: SharedFilesForward?) : Destination
    data class Addressing(val team: String) : Destination
    data class Attachment(val team: String) : Destination
    data class VhcHome(val team: String) : Destination
    data class DorvoTor(val team: String) : Destination
    data class PatientsHorusHealthHome(val team: String) : Destination
    data class SuiviPatient(val team: String, val type: String?) : Destination
    data class PatientsSepsisHome(val team: String) : Destination
    data class PatientsFfcHome(val team: String) : Destination
    data class AccountHome(val team: String?) : Destination
    data class VidalHome(val team: String) : Destination
    data class UserMedicalShare(val team: String) : Destination
}
