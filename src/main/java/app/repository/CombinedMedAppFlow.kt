/*
 * Builds the list of medical apps a team member can open, and rebuilds it whenever any of four
 * source flows emits. The flows are read by position as a string list, the team Config, the
 * current User and an optional medical share. An entry is added when the config's services, the
 * user's rights or role, or the share allow it. The list is then marked favorite from the user's
 * unfavorite preferences and, when onlyVisible is set, cut down to favorites.
 */
package app.repository

import fr.syvator.app.domain.entities.ChanModule
import fr.syvator.app.domain.entities.Config
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.UserMedicalShare
import app.navigation2.Destination
import app.navigation2.Destination2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import roles.UserRoleChecks
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * flows must hold at least four entries in the order read below, and teamSlug goes into every
 * destination.
 */
internal class CombinedMedAppFlow(
    private val flows: Array<Flow<Any?>>,
    private val teamSlug: String,
    private val onlyVisible: Boolean
) : Flow<ImmutableList<MedApp>> {

    /**
     * Each collection starts a fresh combine, which emits nothing until every source has emitted
     * once and then rebuilds the whole list on each later emission.
     */
    override suspend fun collect(collector: FlowCollector<ImmutableList<MedApp>>) { val sources = flows.asList()
        combine(sources) { vals ->
            val stringList: List<String> = vals[0] as List<String>
            // A null config or user returns an empty list at once, so nothing below runs without
            // both.
            val info: Config = vals[1] as Config?
                ?: return@combine persistentListOf<MedApp>()
            val profile: User = vals[2] as User?
                ?: return@combine persistentListOf<MedApp>()
            val share: UserMedicalShare? = vals[3] as UserMedicalShare?
            val rights: List<String> = profile.rights ?: emptyList()

            val appList: ArrayList<MedApp> = arrayListOf()
            // singleRights are the team's enabled services, and rights are the user's own rights,
            // with a null list treated as empty.
            val singleRights: List<String> = info.services
            // This parses as (directory service and member right) or directory manager, so a
            // manager gets the directory even when the service is off.
            if (singleRights.contains("directory") && rights.contains("member") || UserRoleChecks.isDirectoryManager(profile)) {
                val route: Destination.Directory = Destination.Directory(teamSlug)
                appList.add(MedApp(MedAppKind.DIRECTORY, MedApp.MedAppDestination.RouteDestination(route), favorite = true))
            }
            // Conference and teleconsultation both add kind CONFERENCE and differ only by
            // isTeleconsultation; a non-empty share grants either one without the team right.
            if (TeamRightsChecker.hasVisioAccess(singleRights, profile) || share?.conference?.isNotEmpty() == true) {
                val route: Destination.Conference = Destination.Conference(teamSlug, isTeleconsultation = false)
                appList.add(MedApp(MedAppKind.CONFERENCE, MedApp.MedAppDestination.RouteDestination(route), favorite = true))
            }
            if (TeamRightsChecker.hasTeleconsultAccess(singleRights, profile) || share?.teleconsult?.isNotEmpty() == true) {
                val route: Destination.Conference = Destination.Conference(teamSlug, isTeleconsultation = true)
                appList.add(MedApp(MedAppKind.CONFERENCE, MedApp.MedAppDestination.RouteDestination(route), favorite = true))
            }
            if (info.chanModules.contains(ChanModule.EXCHANGE) && rights.contains("exchange")) {
                val route: Destination.ExchangeHome = Destination.ExchangeHome(teamSlug)
                appList.add(MedApp(MedAppKind.EXCHANGE, MedApp.MedAppDestination.RouteDestination(route), favorite = true))
            }
            // External users map to null here, so the drug entry below is skipped for them.
            val userBase: User? = profile.takeIf { !UserRoleChecks.isExternal(it) }
            // On a public team the user must also be verified, and a null isVerified counts as not
            // verified: public = true with isVerified = null gives false.
            if (userBase?.run { singleRights.contains("posology") && (!info.public || isVerified == true) } ?: false) {
                val route: Destination.VidalHome = Destination.VidalHome(teamSlug)
                appList.add(MedApp(MedAppKind.DRUG, MedApp.MedAppDestination.RouteDestination(route), favorite = true))
            }
            // Prescription needs the service plus either a non-empty list from the first flow or a
            // share with hasSignaturePatient true.
            if (singleRights.contains("prescription") && (stringList.isNotEmpty() || share?.hasSignaturePatient == true)) {
                val route: Destination.PrescriptionHome = Destination.PrescriptionHome(teamSlug)
                appList.add(MedApp(MedAppKind.PRESCRIPTION, MedApp.MedAppDestination.RouteDestination(route), favorite = true))
            }
            // This uses the same external-user exclusion as the drug entry, but the result is an
            // ActivityDestination rather than a route.
            val ctx: User? = profile.takeIf { !UserRoleChecks.isExternal(it) }
            val svcList = ctx?.run { singleRights.contains("ncbi") }
            if (svcList ?: false) {
                val route: Destination2.Ncbi = Destination2.Ncbi(teamSlug, null)
                appList.add(MedApp(MedAppKind.NCBI, MedApp.MedAppDestination.ActivityDestination(route), favorite = true))
            }
            // The emergency route is listed under the PLANNING kind.
            if (!UserRoleChecks.isExternal(profile) && singleRights.contains("urgence-med")) {
                val route: Destination.Emergency = Destination.Emergency(teamSlug)
                appList.add(MedApp(MedAppKind.PLANNING, MedApp.MedAppDestination.RouteDestination(route), favorite = true))
            }
            // Search and documents need no service or right, so every non-empty result contains
            // them.
            val searchRoute: Destination2.SearchHome = Destination2.SearchHome(teamSlug)
            appList.add(MedApp(MedAppKind.SEARCH, MedApp.MedAppDestination.ActivityDestination(searchRoute), favorite = true))
            val attachRoute: Destination.Attachment = Destination.Attachment(teamSlug)
            appList.add(MedApp(MedAppKind.DOCUMENTS, MedApp.MedAppDestination.RouteDestination(attachRoute), favorite = true))

            // Patient apps need both the patient service and the user's patient-access right; each
            // sub-service then adds its own entry on its own.
            if (singleRights.contains("patient") && rights.contains("patient-access")) {
                val bridge: Boolean = singleRights.contains("partner-horus-sante")
                if (bridge) {
                    val route: Destination.PatientsHorusHealthHome = Destination.PatientsHorusHealthHome(teamSlug)
                    appList.add(MedApp(MedAppKind.PATIENT_HORUS_HEALTH, MedApp.MedAppDestination.RouteDestination(route), favorite = true))
                }
                val genericAccess = singleRights.contains("patient-generic")
                if (genericAccess) {
                    val route: Destination.PatientsGenericHome = Destination.PatientsGenericHome(teamSlug)
                    appList.add(MedApp(MedAppKind.PATIENT_GENERIC, MedApp.MedAppDestination.RouteDestination(route), favorite = true))
                }
                if (singleRights.contains("patient-survey")) {
                    val route: Destination.SuiviPatient = Destination.SuiviPatient(teamSlug, null)
                    appList.add(MedApp(MedAppKind.PATIENT_SURVEY, MedApp.MedAppDestination.RouteDestination(route), favorite = true))
                }
            }

            if (singleRights.contains("shared-files")) {
                val route: Destination.SharedFiles = Destination.SharedFiles(teamSlug, null)
                appList.add(MedApp(MedAppKind.SHARED_FILES, MedApp.MedAppDestination.RouteDestination(route), favorite = true))
            }

            // An app counts as favorite unless the user's preferences list it as unfavorite
            val favorites = appList.map {
                // For example, if the preferences list DRUG's code, the DRUG entry gets favorite =
                // false and is dropped when onlyVisible is set, or kept but unmarked otherwise.
                val medicalPreference = profile.preferences?.unfavoriteMedicalApplications
                // With null preferences nothing is unfavorited, so every app is favorite.
                MedApp(it.appId, it.target, favorite = medicalPreference == null || it.appId.code !in medicalPreference)
            }.filter { med -> if (onlyVisible) med.favorite else true }

            favorites.toImmutableList()
        }.collect(collector)
    }

}
