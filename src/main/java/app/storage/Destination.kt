/*
 * Lists the navigation-style targets as one closed hierarchy: targets that take parameters are
 * data classes carrying team, slug or patient identifiers, and targets without parameters are data
 * objects. Because the class is sealed, a when over a Destination can be exhaustive without an
 * else branch, and adding a subtype forces every such when to handle it.
 */
package app.storage

sealed class Destination {

  data class AttachmentsChan(public val team: kotlin.String, public val slug: kotlin.String) : Destination() {



}

  data class AttachmentsUser(public val team: kotlin.String, public val slug: kotlin.String) : Destination() {



}

  data class ChanMembers(public val slug: kotlin.String) : Destination() {



}

  data class ChanMembersSettings(public val slug: kotlin.String) : Destination() {



}

  data object Chans : Destination() {



}

  data class Entities(public val slug: kotlin.String) : Destination() {



}

  /**
   * userSlug is nullable, and data-class equality treats null as its own value, so
   * EntityMembers(s, null) never equals EntityMembers(s, u) for any string u.
   */
  data class EntityMembers(public val slug: kotlin.String, public val userSlug: kotlin.String?) : Destination() {



}

  data object EntityRoot : Destination() {



}

  data object ExchangeServices : Destination() {



}

  data object Exchanges : Destination() {



}

  data object Invitation : Destination() {



}

  data object MyPrescriptionsModels : Destination() {



}

  data class MineDexHome(public val chan: kotlin.String) : Destination() {



}

  data class PatientDocumentsList(public val patientSlug: kotlin.String) : Destination() {



}

  data class PatientSurveyGenericDetailsSurvey(public val patientSlug: kotlin.String) : Destination() {



}

  data object PatientSurveyUrgenceMed : Destination() {



}

  data object PatientsListAnthadine : Destination() {



}

  data object PatientsListGeneric : Destination() {



}

  data object PatientsListVauban : Destination() {



}

  data object PrescriptionsDrafts : Destination() {



}

  data object PrescriptionsHistory : Destination() {



}

  data object PrescriptionsModels : Destination() {



}

  data object PrescriptionsPacks : Destination() {



}

  data object SharedFiles : Destination() {



}

  data object TeamSettingsUmsFrom : Destination() {



}

  data object TeamSettingsUmsTo : Destination() {



}

  data object Users : Destination() {



}

  data class VcRecurrence(public val team: kotlin.String, public val isTeleconsultation: kotlin.Boolean) : Destination() {

    /**
     * Produces the same shape as the generated data-class toString, e.g. VcRecurrence(team=a,
     * isTeleconsultation=true).
     */
    override fun toString(): kotlin.String {

        return "VcRecurrence(team=${team}, isTeleconsultation=${isTeleconsultation})"
    }
}

  data object VideoConferencing : Destination() {



}

}
