/*
 * Turns the main activity's view-model and modal flows into screen changes while the activity is
 * at least started. One-off effects open standalone screens, route events go to the activity's own
 * navigation, the back stack and UI state together drive the toolbar badge, commands start an
 * install-referrer connection, and modal events go through openModal. setupObserver suspends
 * inside repeatOnLifecycle, so it must run in a coroutine tied to the activity. openModal builds
 * one intent per modal event and tags it with a fresh id; a few cases hand off to launchers, the
 * URL opener or the router instead of starting an activity.
 */
package app.ui2

import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.android.installreferrer.api.InstallReferrerClient
import app.navigation2.HomeFragmentIds
import app.navigation2.Destination2
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.StatusActivity
import fr.syvator.app.ui.about.AboutActivity
import fr.syvator.app.ui.help.HelpActivity
import fr.syvator.app.ui.media.dicom.DicomHelpActivity
import fr.syvator.app.ui.ncbi.NcbiActivity
import fr.syvator.app.ui.snooze.SnoozeActivity
import fr.syvator.app.ui.vidal.VidalDrugActivity
import app.braterel.putModalIntentId
import app.forms2.RegisterContractInput
import app.navigation2.Destination
import app.navigation2.UiEvent
import app.share.ResolvedShareDataWrapper
import fr.syvator.app.ui.announcement.AnnouncementActivity
import fr.syvator.app.ui.auth.DoubleAuthPnActivity
import fr.syvator.app.ui.contact.ContactSyncActivity
import fr.syvator.app.ui.lock.PinCodeMandatoryActivity
import fr.syvator.app.ui.onboarding.OnBoardingActivity
import fr.syvator.app.ui.team.certification.TeamCertificationActivity
import fr.syvator.app.ui.team.location.LocationActivity
import java.util.UUID
import utils.UrlOpener
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Holds only the activity, and reads every flow, launcher and drawable from it each time it is
 * used, so the scope keeps no state of its own.
 */
internal class SetupObserverScope(private val activity: MainActivity) {
    /**
     * Does not return while the activity lives, because repeatOnLifecycle suspends until the
     * lifecycle is destroyed.
     */
    suspend fun setupObserver() {
        // Cancels all five collectors when the activity drops below STARTED and relaunches them on
        // return, so each flow is subscribed afresh every time.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {

            // With collectLatest, a new effect cancels the handling of the previous one, but every
            // branch here only starts an activity or a launcher without suspending, so each effect
            // is handled in full.
            launch {
                activity.deepLinkViewModel.uiEffects.collectLatest {
                    when (it) {
                        Destination2.About -> {
                            activity.startActivity(
                              Intent(
                                activity,
                                AboutActivity::class.java
                              )
                            )
                        }
                        Destination2.Help -> {
                            activity.startActivity(
                              Intent(
                                activity,
                                HelpActivity::class.java
                              )
                            )
                        }
                        is Destination2.RadiologyHelp -> {
                            activity.startActivity(
                              Intent(
                                activity,
                                DicomHelpActivity::class.java
                              )
                            )
                        }
                        is Destination2.SearchHome -> {
                            // Search opens no screen here: the team is passed to the activity's
                            // permission launcher instead.
                            activity.permissionLauncher.launch(it.team)
                        }
                        is Destination2.Snooze -> {
                            val teamSlug = it.team
                            val snoozeIntent = Intent(
                              activity,
                              SnoozeActivity::class.java
                            )
                            // The snooze screen gets the team slug under the "team" extra and
                            // nothing else.
                            snoozeIntent.putExtra("team", teamSlug)
                            activity.startActivity(snoozeIntent)
                        }
                        is Destination2.Ncbi -> {
                            val teamSlug = it.team
                            val recordId = it.id
                            // The record screen takes the team under "team" and the record id
                            // under "id".
                            val intent = Intent(activity, NcbiActivity::class.java)
                            intent.putExtra("team", teamSlug)
                            intent.putExtra("id", recordId)
                            activity.startActivity(intent)
                        }
                        is Destination2.Drug -> {
                            // All five drug fields are copied from the destination's args into
                            // separate extras, so the drug screen needs no shared object to read
                            // them.
                            val args = it.args
                            val intent = Intent(activity, VidalDrugActivity::class.java)
                            intent.putExtra("team", args.teamSlug)
                            intent.putExtra("id", args.id)
                            intent.putExtra("category", args.category)
                            intent.putExtra("title", args.title)
                            intent.putExtra("description", args.description)
                            activity.startActivity(intent)
                        }
                        // Like About and Help, the status screen opens with no extras.
                        Destination2.Status -> activity.startActivity(
                          Intent(
                            activity,
                            StatusActivity::class.java
                          )
                        )
                    }
                }
            }

            // Route events are not handled here; each is handed to the activity's navigateToRoute.
            launch {
                activity.deepLinkViewModel.routeEvents.collectLatest { screenDestination ->
                    activity.navigateToRoute(screenDestination)
                }
            }

            launch {

                // Emits the latest pair whenever either the back-stack entry or the UI state
                // changes, once both have emitted at least once. This way the badge is recomputed
                // on navigation as well as on new counts.
                combine(
                  activity.navController.currentBackStackEntryFlow,
                  activity.deepLinkViewModel.uiStateReadOnly,
                ) { navBackStackEntry, uiState ->
                    val isHomeScreen = navBackStackEntry.destination.id in HomeFragmentIds
                    Pair(isHomeScreen, uiState)
                }.collect { (isHomeScreen, uiState) ->
                    val unreadCounts = uiState.unread
                    val hasServiceAnnouncement = uiState.latestHealthCheck?.incident != null

                    val visibilityBadge = activity.badgeDrawable
                    // For example, on a home screen with 0 primary unread and an open incident,
                    // the badge is shown without text. With 3 unread, it is shown with "3". Off
                    // the home screens it is hidden whatever the counts.
                    val shouldPrimaryAppbarBeVisible =
                        isHomeScreen && (unreadCounts.primary > 0 || hasServiceAnnouncement)

                    // The drawable is written and redrawn only when the value actually changes,
                    // not on every emission.
                    if (visibilityBadge.visible != shouldPrimaryAppbarBeVisible) {
                        visibilityBadge.visible = shouldPrimaryAppbarBeVisible
                        visibilityBadge.invalidateSelf()
                    }

                    // The text reflects only the primary count, so an incident alone leaves it
                    // null and the badge shows as a plain dot.
                    val infoText = when {
                        unreadCounts.primary > 0 -> unreadCounts.primary.toString()
                        else -> null
                    }
                    // This is the same drawable as the visibility badge, so text and visibility
                    // are set on one badge.
                    val textBadge = activity.badgeDrawable
                    if (textBadge.text != infoText) {
                        textBadge.text = infoText
                        textBadge.invalidateSelf()
                    }
                }
            }

            launch {
                activity.deepLinkViewModel.commandFlow.collect {
                    // A client is built and connected only while themeManager is null. Once it is
                    // stored, later commands skip this block for as long as it stays set.
                    if (activity.themeManager == null) {
                        InstallReferrerClient.newBuilder(activity).build().also { client ->
                            activity.themeManager = client
                            // The handler receives both the client and the activity, so it can act
                            // on the connection result.
                            val referrerHandler = InstallReferrerHandler(client, activity)
                            // The client binds the Play Store referrer service (Play Store 8.3.73
                            // or later) and reports the outcome to the handler: OK, or a failure
                            // code when the service is missing, blocked or already connecting.
                            client.startConnection(referrerHandler)
                        }
                    }
                }
            }

            // Each modal event goes to openModal in arrival order. Since openModal does not
            // suspend, one event is finished before the next is read.
            launch {
                // The one collector of the modal flow: AppModalManager holds each modal back until
                // this subscribes, so modals raised while the activity is stopped open on return.
                activity.appModalManager.openModalSharedFlow.collect { openModal(it) }
            }
        }
    }

    /**
     * Opens the screen of one modal event over this activity. Each screen gets the modal's id under
     * "__app_modal_intent_id", and reads its arguments under the extra names its own code reads.
     */
    fun openModal(event: UiEvent) {
        // A new random id is made on every call, before the branch. This lets both the result
        // launchers and the started screens carry one.
        val modalId = UUID.randomUUID().toString()
        val intent = when (event) {
            UiEvent.Announcement -> Intent(activity, AnnouncementActivity::class.java)
            is UiEvent.Certification -> Intent(activity, TeamCertificationActivity::class.java).putExtra("team", event.team)
            is UiEvent.ContactSync -> Intent(activity, ContactSyncActivity::class.java).putExtra("team", event.team)
            // Both pin events open the same screen with no extras, so that screen cannot tell from
            // this intent which of the two raised it.
            UiEvent.ForgotPinCode,
            UiEvent.PinCodeMandatory -> Intent(activity, PinCodeMandatoryActivity::class.java)
            is UiEvent.Help -> Intent(activity, HelpActivity::class.java)
                .putExtra("start_page", event.startRoute)
                .putExtra("page_path", event.privacyCustomPath)
            is UiEvent.Location -> Intent(activity, LocationActivity::class.java)
                .putExtra("team", event.team)
                .putExtra("isModal", true)
            // Onboarding, like Announcement, opens with no extras besides the modal id added
            // below.
            UiEvent.OnBoarding -> Intent(activity, OnBoardingActivity::class.java)
            is UiEvent.PushNotificationDoubleAuth -> Intent(activity, DoubleAuthPnActivity::class.java).putExtra("request_id", event.requestId)
            // These two report a result back: BaseActivity's launchers take it.
            is UiEvent.Register -> {
                // The return skips putModalIntentId and startActivity below. Here the modal id
                // travels inside the launcher input instead.
                activity.registerLauncher.launch(RegisterContractInput(modalId, event.teamSlug, event.code))
                return
            }
            is UiEvent.Share -> {
                // As with Register, the id and the share data go into the launcher input rather
                // than an intent.
                activity.shareLauncher.launch(ResolvedShareDataWrapper(modalId, event.data))
                return
            }
            // A web page opens in the device's browser, through the app's opener.
            is UiEvent.OpenWebPage -> {
                // No intent and no modal id are involved; the event ends here.
                UrlOpener.open(activity, event.url)
                return
            }
            // A video call opens as the conference screen of the app's own navigation.
            is UiEvent.Visio -> {
                // Navigates inside this activity instead of starting one, and the generated modal
                // id goes unused.
                activity.deepLinkViewModel.router.navigateTo(Destination.Conference(event.team, event.id, null))
                return
            }
        }
        // Only the branches that built an intent reach this line. The id is attached just before
        // the screen is started.
        activity.startActivity(intent.putModalIntentId(modalId))
    }
}
