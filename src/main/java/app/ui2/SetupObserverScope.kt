package app.ui2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.android.installreferrer.api.InstallReferrerClientImpl
import app.navigation2.HomeFragmentIds
import fr.syvator.app.navigation.UserActivity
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
private class SetupObserverScope(private val activity: MainActivity) {
    suspend fun setupObserver() {
        // Cancels all four collectors when the activity drops below STARTED and relaunches them on
        // return, so each flow is subscribed afresh every time.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {

            launch {
                // A newer effect cancels an older one that is still being handled. No branch below
                // suspends, so each completes first.
                activity.deepLinkViewModel.uiEffects.collectLatest {
                    when (it) {
                        UserActivity.About -> {
                            activity.startActivity(
                              Intent(
                                activity,
                                AboutActivity::class.java
                              )
                            )
                        }
                        UserActivity.Help -> {
                            activity.startActivity(
                              Intent(
                                activity,
                                HelpActivity::class.java
                              )
                            )
                        }
                        is UserActivity.RadiologyHelp -> {
                            activity.startActivity(
                              Intent(
                                activity,
                                DicomHelpActivity::class.java
                              )
                            )
                        }
                        is UserActivity.SearchHome -> {
                            // SearchHome opens nothing directly. The team goes to
                            // permissionLauncher as its input.
                            activity.permissionLauncher.launch(it.team)
                        }
                        is UserActivity.Snooze -> {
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
                        is UserActivity.Ncbi -> {
                            val teamSlug = it.team
                            val recordId = it.recordId
                            val intent = Intent(activity, NcbiActivity::class.java)
                            intent.putExtra("team", teamSlug)
                            intent.putExtra("id", recordId)
                            activity.startActivity(intent)
                        }
                        is UserActivity.Drug -> {
                            val args = it.args
                            val intent = Intent(activity, VidalDrugActivity::class.java)
                            intent.putExtra("team", args.teamSlug)
                            intent.putExtra("id", args.id)
                            intent.putExtra("category", args.category)
                            intent.putExtra("title", args.title)
                            intent.putExtra("description", args.description)
                            activity.startActivity(intent)
                        }
                        UserActivity.Status -> activity.startActivity(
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
                    activity.onRouteChanged(screenDestination)
                }
            }

            launch {

                // Emits only after both flows have emitted once, then on a change to either. The
                // badge is recomputed on navigation as well as on state changes.
                combine(
                  activity.navController.currentBackStackEntryFlow,
                  activity.deepLinkViewModel.uiStateReadOnly,
                ) { navBackStackEntry, uiState ->
                    val isHomeScreen = navBackStackEntry.destination.id in HomeFragmentIds.fragmentIds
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
                    if (visibilityBadge.showBadge != shouldPrimaryAppbarBeVisible) {
                        visibilityBadge.showBadge = shouldPrimaryAppbarBeVisible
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
                    if (textBadge.badgeText != infoText) {
                        textBadge.badgeText = infoText
                        textBadge.invalidateSelf()
                    }
                }
            }

            launch {
                activity.deepLinkViewModel.commandFlow.collect {
                    // The client is created once per activity and kept in themeManager. Later
                    // commands do nothing, even when setup below ended in failure.
                    if (activity.themeManager == null) {
                        InstallReferrerClientImpl(activity).also { client ->
                            activity.themeManager = client
                            val referrerHandler = InstallReferrerHandler(client, activity)
                            with(client) {
                                // Client states: 1 connecting, 2 connected, 3 closed
                                when {
                                    // Counts as connected only when the service and the connection
                                    // are both still set.
                                    clientState == 2
                                            && service != null && serviceConnection != null -> {
                                        com.android.installreferrer.commons.InstallReferrerCommons.logVerbose("Service connection is valid. No need to re-initialize.")
                                        referrerHandler.onInstallReferrerSetupFinished(0)
                                    }

                                    clientState == 1 ->
                                    {
                                        com.android.installreferrer.commons.InstallReferrerCommons.logWarn("Client is already in the process of connecting to the service.")
                                        referrerHandler.onInstallReferrerSetupFinished(3)
                                    }

                                    clientState == 3 -> {
                                        com.android.installreferrer.commons.InstallReferrerCommons.logWarn("Client was already closed and can't be reused. Please create another instance.")
                                        referrerHandler.onInstallReferrerSetupFinished(3)
                                    }

                                    else -> {
                                        com.android.installreferrer.commons.InstallReferrerCommons.logVerbose("Starting install referrer service setup.")
                                        // The explicit component means only that Play Store
                                        // service can match. Its presence is checked before
                                        // binding.
                                        val intent = Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE")
                                        intent.component = ComponentName(
                                          "com.android.vending",
                                          "com.google.android.finsky.externalreferrer.GetInstallReferrerService",
                                        )
                                        val context = mApplicationContext
                                        val services = context.packageManager.queryIntentServices(intent, 0)
                                        // A null or empty result is treated as the service being
                                        // unavailable.
                                        val serviceInfo = services?.firstOrNull()?.serviceInfo
                                        if (serviceInfo != null) {
                                            val packageName = serviceInfo.packageName
                                            val name = serviceInfo.name
                                            // Requires Play Store 8.3.73 or later
                                            val isPlayStoreCompatible =
                                                "com.android.vending" == packageName && name != null &&
                                                    try {
                                                        context.packageManager.getPackageInfo(
                                                          "com.android.vending",
                                                          PackageManager.GET_META_DATA,
                                                        ).versionCode >= 80837300
                                                    } catch (e: PackageManager.NameNotFoundException) {
                                                        false
                                                    }
                                            if (isPlayStoreCompatible) {
                                                val bindIntent = Intent(intent)
                                                val connection = client.InstallReferrerServiceConnection(referrerHandler)
                                                // Stored before binding, because the connected check
                                                // above requires it to be non-null.
                                                serviceConnection = connection
                                                val bound = try {
                                                    context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE)
                                                } catch (e: SecurityException) {
                                                    com.android.installreferrer.commons.InstallReferrerCommons.logWarn("No permission to connect to service.")
                                                    // 0 is none of the listed states, so a later check
                                                    // on this client takes the setup branch again. Every
                                                    // failure path below does the same.
                                                    clientState = 0
                                                    referrerHandler.onInstallReferrerSetupFinished(4)
                                                    // Ends handling of this command only. The collector
                                                    // keeps receiving.
                                                    return@collect
                                                }
                                                // false means no binding was made, which is reported
                                                // apart from a permission failure.
                                                if (bound) {
                                                    com.android.installreferrer.commons.InstallReferrerCommons.logVerbose("Service was bonded successfully.")
                                                } else {
                                                    com.android.installreferrer.commons.InstallReferrerCommons.logWarn("Connection to service is blocked.")
                                                    clientState = 0
                                                    referrerHandler.onInstallReferrerSetupFinished(1)
                                                }
                                            } else {
                                                com.android.installreferrer.commons.InstallReferrerCommons.logWarn("Play Store missing or incompatible. Version 8.3.73 or later required.")
                                                clientState = 0
                                                referrerHandler.onInstallReferrerSetupFinished(2)
                                            }
                                        } else {
                                            clientState = 0
                                            com.android.installreferrer.commons.InstallReferrerCommons.logVerbose("Install Referrer service unavailable on device.")
                                            referrerHandler.onInstallReferrerSetupFinished(2)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
