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
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Runs every collector while the activity is at least STARTED.
 */
internal class SetupObserverScope(private val activity: MainActivity) {
    suspend fun setupObserver() {
        // Cancels all four collectors when the activity drops below STARTED and relaunches them on
        // return, so each flow is subscribed afresh every time.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {

            launch {
                // A newer effect cancels an older one that is still being handled. No branch below
                // suspends, so each completes first.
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
                            // SearchHome opens nothing directly. The team goes to
                            // permissionLauncher as its input.
                            activity.permissionLauncher.launch(it.team)
                        }
                        is Destination2.Snooze -> {
                            val teamSlug = it.team
                            val snoozeIntent = Intent(
                              activity,
                              SnoozeActivity::class.java
                            )
                            // Extra key names are the contract with the receiving activity.
                            // Renaming one on one side only leaves it unread.
                            snoozeIntent.putExtra("team", teamSlug)
                            activity.startActivity(snoozeIntent)
                        }
                        is Destination2.Ncbi -> {
                            val teamSlug = it.team
                            val recordId = it.id
                            val intent = Intent(activity, NcbiActivity::class.java)
                            intent.putExtra("team", teamSlug)
                            intent.putExtra("id", recordId)
                            activity.startActivity(intent)
                        }
                        is Destination2.Drug -> {
                            val args = it.args
                            val intent = Intent(activity, VidalDrugActivity::class.java)
                            intent.putExtra("team", args.teamSlug)
                            intent.putExtra("id", args.id)
                            intent.putExtra("category", args.category)
                            intent.putExtra("title", args.title)
                            intent.putExtra("description", args.description)
                            activity.startActivity(intent)
                        }
                        Destination2.Status -> activity.startActivity(
                          Intent(
                            activity,
                            StatusActivity::class.java
                          )
                        )
                    }
                }
            }

            launch {
                activity.deepLinkViewModel.routeEvents.collectLatest { screenDestination ->
                    activity.navigateToRoute(screenDestination)
                }
            }

            launch {

                // Emits only after both flows have emitted once, then on a change to either. The
                // badge is recomputed on navigation as well as on state changes.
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
                    // For example, on home with primary 0 and an incident, the badge shows with no
                    // text. With primary 3 it shows "3". On any other screen it is hidden.
                    val shouldPrimaryAppbarBeVisible =
                        isHomeScreen && (unreadCounts.primary > 0 || hasServiceAnnouncement)

                    // Writes and redraws only on a real change, not on every emission.
                    if (visibilityBadge.visible != shouldPrimaryAppbarBeVisible) {
                        visibilityBadge.visible = shouldPrimaryAppbarBeVisible
                        visibilityBadge.invalidateSelf()
                    }

                    // The text depends only on the count, so an announcement with nothing unread
                    // shows the badge without text.
                    val infoText = when {
                        unreadCounts.primary > 0 -> unreadCounts.primary.toString()
                        else -> null
                    }
                    // This is the same drawable as visibilityBadge.
                    val textBadge = activity.badgeDrawable
                    if (textBadge.text != infoText) {
                        textBadge.text = infoText
                        textBadge.invalidateSelf()
                    }
                }
            }

            launch {
                activity.deepLinkViewModel.commandFlow.collect {
                    // The client is created once per activity and kept in themeManager. Later
                    // commands do nothing, even when setup below ended in failure.
                    if (activity.themeManager == null) {
                        InstallReferrerClient.newBuilder(activity).build().also { client ->
                            activity.themeManager = client
                            val referrerHandler = InstallReferrerHandler(client, activity)
                            // The client binds the Play Store referrer service (Play Store 8.3.73
                            // or later) and reports the outcome to the handler: OK, or a failure
                            // code when the service is missing, blocked or already connecting.
                            client.startConnection(referrerHandler)
                        }
                    }
                }
            }
        }
    }
}
