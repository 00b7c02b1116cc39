/*
 * Defines the JSON-mapped user record and helpers that reduce users to light forms. A
 * Moshi-generated adapter decodes User, mapping the profession key to professionSlug and reading
 * both dates through IsoDate. The role and email properties are computed by UserRoleChecks.
 * aggregatedLightUser builds a label and initials ordered by the firstnameFirst preference.
 */
package fr.syvator.app.domain.entities

import roles.UserRoleChecks
import fr.syvator.app.annotation.IsoDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class User(
  override val slug: String,
  override val nickname: String,
  override val lastname: String,
  override val firstname: String,
  override val gender: Gender?,
  @param:Json(name = "profession") override val professionSlug: String,
  override val speciality: String?,
  override val professionTitle: String?,
  override val avatarUrl: String?,
  override val tamponUrl: String?,
  override val isVerified: Boolean?,
  override val isSecretary: Boolean?,
  override val trustedEmails: List<String>?,
  override val pendingEmails: List<String>?,
  override val trustedPhones: List<String>?,
  override val pendingPhones: List<String>?,
  override val organizations: List<Organization>?,
  override val signatureUrl: String?,
  override val newsletter: Boolean?,
  override val rights: List<String>?,
  @IsoDate override val created: Date?,
  @IsoDate override val lastAccess: Date?,
  override val ignoreDoubleAuth: Boolean?,
  override val notification: Notification?,
  override val professionalIdentifier: TypedValue?,
  override val status: AccountTeamStatus,
  override val preferences: UserPreferences?,
  override val prescriptionTemplates: List<String>?,
) : IUser {
  /**
   * These are getters, not stored fields, so each read recomputes from the current properties, and
   * they are left out of the data class equals, hashCode and copy.
   */
  override val allEmails get() = UserRoleChecks.allEmailsOf(this)
  override val canSignPrescriptions get() = UserRoleChecks.canSignPrescriptions(this)
  override val displayNickname get() = UserRoleChecks.displayNicknameOf(this)
  override val isAdmin get() = UserRoleChecks.isAdmin(this)
  override val isGuest get() = UserRoleChecks.isGuest(this)
  override val isPartner get() = UserRoleChecks.isPartner(this)
}

fun IUser.asLight(): ILightUser = LightUser(
    slug = this.slug,
    nickname = this.nickname,
    lastname = this.lastname,
    firstname = this.firstname,
    avatarUrl = this.avatarUrl,
    status = this.status,
    isVerified = this.isVerified
)

fun IAggregatedUser.asLight(): IAggregatedLightUser {
    // The cast selects the IUser extension to build the light part, while label and initials are
    // carried over as already computed.
    return AggregatedLightUser(
        lightUser = (this as IUser).asLight(),
        label = this.label,
        initials = this.initials
    )
}

fun aggregatedLightUser(
    lightUser: ILightUser,
    globalPreferences: GlobalPreferences,
): AggregatedLightUser {

    val label = if (globalPreferences.firstnameFirst) {
        "${lightUser.firstname} ${lightUser.lastname}"
    } else {
        "${lightUser.lastname} ${lightUser.firstname}"
    }

    // Uses the same order as the label: with firstnameFirst, Jean Dupont gives label "Jean Dupont"
    // and initials "JD", otherwise "Dupont Jean" and "DJ".
    val namesToInitials = if (globalPreferences.firstnameFirst) {
        listOf(lightUser.firstname, lightUser.lastname)
    } else {
        listOf(lightUser.lastname, lightUser.firstname)
    }

    // Joins the first character of each name; an empty name makes first() throw
    // NoSuchElementException.
    val initials = namesToInitials
        .map { it.first().toString() }
        .reduce { acc, s -> acc + s }

    return AggregatedLightUser(lightUser, label, initials)
}
