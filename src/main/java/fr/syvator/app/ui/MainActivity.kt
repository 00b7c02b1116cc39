/*
 * Hosts the app's navigation host fragment inside a drawer layout with a toolbar, and turns
 * incoming intents (view links, shares and notification extras) into screens. Every intent goes
 * through handleDeepLinkIntent. For intents from onNewIntent it first lets the navigation graph
 * try the link, then falls back to handleIntent. handleIntent reads the link's host and path,
 * persists the matching environment on deepLinkViewModel and hands destinations or UI events to
 * that view model's router. navigateToRoute maps each Destination to a fragment id and argument
 * bundle, and clears the graph's back stack on every move. The Play in-app update manager is
 * queried on start and resume, and saved state keeps the dynamic-colors flag and orientation so
 * onCreate can decide whether a restore replays auth-sync.
 */
package fr.syvator.app.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import appconfig.dynamicColorsEnabled
import app.ui.ChatLoaderFragmentArgs
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.color.DynamicColors
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import app.storage.Environment
import app.ui.binding.DrawerBinding
import app.ui.binding.TextFrameBinding
import extensions.getParcelableCompat
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AuthSyncResponse
import fr.syvator.app.domain.entities.ForwardRegisterPayload
import fr.syvator.app.domain.entities.PandaLabNotificationData
import fr.syvator.app.domain.entities.SsoAuth
import fr.syvator.app.ui.search.SearchDestination
import fr.syvator.app.ui.search.SearchHomeActivity
import fr.syvator.app.ui.share.ResolvedShareData
import fr.syvator.app.ui.sharedfiles.SharedFilesForward
import java.io.Serializable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui2.BadgeDrawable
import app.ui2.AppUpdateStateHandler
import app.ui2.ChatNavigationListener
import app.ui2.LifecycleRepeatBlock
import app.ui2.MainActivityBase
import app.ui2.MainActivityClickListener
import app.ui2.MainViewModel
import app.ui2.ObserverLaunchBlock
import app.ui2.SetupObserverScope
import app.ui2.FormValidity
import app.ui2.TeamAuthMethod
import app.ui2.ToolbarDestinationListener
import app.ui2.SnackbarFactory.makeSnackbar
import app.navigation2.Destination
import app.navigation2.UiEvent
import app.navigation2.toPath
import com.android.installreferrer.api.InstallReferrerClient
import timber.log.Timber
import app.core.AppUiState
import app.storage.AppModalManager
import viewext.gone
import viewext.visible

class MainActivity : MainActivityBase() {

    /**
     * Activity-scoped view model through which every route, UI event, environment and session
     * token produced in this class is passed, via its router and sessionRepository.
     */
    val deepLinkViewModel: MainViewModel by viewModels()
    val appViewModel: MainActivityChatFragmentSharedVM by viewModels()

    /**
     * When true, navigateToRoute recreates the activity instead of navigating. onSaveInstanceState
     * stores the flag so the next onCreate skips the auth-sync replay.
     */
    var dynamicColorsHasChanged = false

    var themeManager: InstallReferrerClient? = null

    @Inject
    lateinit var appUiState: AppUiState

    @Inject
    lateinit var appModalManager: AppModalManager

    /**
     * Created lazily on first use, so onStart, onResume, the snackbar action and onDestroy all
     * share one manager instance.
     */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    val binding: DrawerBinding by lazy { DrawerBinding.inflate(layoutInflater) }
    /**
     * Binds to the drawer layout that binding already inflated, so its toolbar texts and frames
     * are the same views that setContentView shows, not a second copy.
     */
    val contentBinding: TextFrameBinding by lazy { TextFrameBinding.bind(binding.drawerLayout) }
    val badgeDrawable: BadgeDrawable by lazy { BadgeDrawable(this) }

    /**
     * Registered while the activity is being constructed, since activity-result launchers must
     * exist before the activity starts. The result is only logged; no branch retries the update.
     */
    private val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    Timber.d("Activity result resultCode is RESULT_OK")
                }

                RESULT_CANCELED -> {
                    Timber.d("Activity result resultCode is RESULT_CANCELED")
                }

                // Play's own code for a failed update flow. It is logged as an error and nothing
                // else happens.
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Timber.e(
                        "Activity result resultCode is" +
                                " RESULT_IN_APP_UPDATE_FAILED"
                    )
                }

                else -> {
                    Timber.e(
                        "Activity result resultCode is" +
                            " Unknown : ${result.resultCode}"
                    )
                }
            }
        }

    /**
     * Opens the team's search home (Destination2.SearchHome, from SetupObserverScope): the team
     * slug travels as the "team" extra that SearchHomeActivity reads. Its answer (the "result"
     * extra, given with RESULT_OK) is where the search leads: the team's users or chans home, or
     * the chat of a message found; a cancelled search leads nowhere.
     */
    val permissionLauncher = registerForActivityResult(object : ActivityResultContract<String, SearchDestination?>() {
        // The input given to launch() is the team slug.
        override fun createIntent(context: Context, input: String): Intent =
            Intent(context, SearchHomeActivity::class.java).putExtra("team", input)

        // Any code other than RESULT_OK, or a missing "result" extra, yields null.
        override fun parseResult(resultCode: Int, intent: Intent?): SearchDestination? =
            if (resultCode == RESULT_OK) intent?.getParcelableExtra("result") else null
    }) { result ->
        when (result) {
            is SearchDestination.ToUserHome -> deepLinkViewModel.router.navigateTo(Destination.UserHome(result.team, false))
            is SearchDestination.ToChanHome -> deepLinkViewModel.router.navigateTo(Destination.ChanHome(result.team))
            is SearchDestination.ToChatMessage ->
                deepLinkViewModel.router.navigateTo(Destination.Chat(result.key.team, result.key.type, result.key.slug, null))
            // Covers both a cancelled search and an answer without a destination.
            null -> Unit
        }
    }

    /**
     * Lazy, so the instance handed to unregisterListener in onDestroy is this same object. Only
     * DOWNLOADED leads to UI; FAILED and every other status are just logged.
     */
    val appUpdateListener: InstallStateUpdatedListener by lazy {
        InstallStateUpdatedListener { state ->
            when (state.installStatus()) {
                // If the update is downloaded but not installed,
                // notify the user to complete the update.
                InstallStatus.DOWNLOADED -> showAppUpdateSnackbar()

                InstallStatus.FAILED -> {
                    Timber.e("Play install failed with error code %d", state.installErrorCode())
                }

                else -> {
                    Timber.d("Status is %d", state.installStatus())
                }
            }
        }
    }

    /**
     * Built from the whole graph with navDrawer as the openable layout. At the graph's start
     * destination the toolbar shows the drawer toggle instead of an up arrow. Lazy, because the
     * graph only exists once the nav host fragment is in place after setContentView.
     */
    private val appBarConfiguration: AppBarConfiguration by lazy {
        AppBarConfiguration(navController.graph, binding.navDrawer)
    }

    /**
     * Looks the fragment up again on every read. Before setContentView the lookup returns null and
     * the cast throws.
     */
    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    /**
     * The result of the Play flow arrives in updateLauncher. onResume passes FLEXIBLE when it
     * resumes an update already in progress.
     */
    fun requestFlexibleUpdate(updateType: Int, info: AppUpdateInfo) {
        appUpdateManager.startUpdateFlowForResult(
            info,
            // an activity result launcher registered via registerForActivityResult
            updateLauncher,
            AppUpdateOptions.newBuilder(updateType).build()
        )
    }

    /**
     * Works in two independent passes over the same data URI. First, one of the register, privacy,
     * auth-sync or settings-register branches may run. Then the path is parsed again as a forward
     * link. So a single link can trigger both a session action and a forward-auth navigation,
     * unless the auth-sync branch returns early.
     */
    fun handleIntent(intent: Intent, isAppLink: Boolean) {
        when (intent.action) {
            Intent.ACTION_VIEW -> {
                val data = intent.data
                Timber.d("App-link host is %s", data?.host)
                // The host must equal one environment's production or test host exactly. An
                // unknown host gives null, and that null is still passed to the view model calls
                // below.
                val environment = when (data?.host) {
                    Environment.PROD.urlProduction(),
                    Environment.PROD.urlTest() -> Environment.PROD

                    Environment.STAGING.urlProduction(),
                    Environment.STAGING.urlTest() -> Environment.STAGING

                    Environment.DEV.urlProduction(),
                    Environment.DEV.urlTest() -> Environment.DEV

                    Environment.TESTING.urlProduction(),
                    Environment.TESTING.urlTest() -> Environment.TESTING

                    else -> {
                        Timber.w("Unknown host: %s", data?.host)
                        null
                    }
                }
                // A prefix match on the host, unlike the exact match above. Segment 0 is skipped:
                // for the path /x/jdoe/42, login is "jdoe" and code is "42". The code may be null,
                // but without a login nothing is sent.
                if (data?.host?.startsWith("register") == true) {
                    val login = data.pathSegments.getOrNull(1)
                    val code = data.pathSegments.getOrNull(2)
                    if (login != null) {
                        if (isAppLink) {
                            // Only intents arriving through onNewIntent carry isAppLink = true.
                            // The launch intent in onCreate never marks the referral as handled.
                            deepLinkViewModel.setReferralHandled()
                        }
                        deepLinkViewModel.sendSessionAction(login, code, environment)
                    }
                } else if (data?.host?.startsWith("privacy") == true) {
                    val viewModel = deepLinkViewModel
                    // A link with no path still produces a help event, with "/" as its path.
                    val path = data.path ?: "/"
                    viewModel.persistSession(environment)
                    viewModel.router.handleAction(UiEvent.Help("privacy", path))
                } else if (data?.lastPathSegment == "auth-sync") {
                    // An error query parameter wins: the auth-sync screen gets the error and the
                    // method returns, which also skips the forward-link parsing below.
                    val error = data.getQueryParameter("error")
                    if (error != null) {
                        deepLinkViewModel.router.replaceRoute(Destination.AuthSync(error = error))
                        return
                    }
                    // Both SSO parameters are required. If either is missing the method returns
                    // silently, so the environment is not persisted and forward parsing is
                    // skipped.
                    val ssoProvider = data.getQueryParameter("ssoProvider") ?: return
                    val ssoCSRFToken = data.getQueryParameter("ssoCSRFToken") ?: return
                    val viewModel = deepLinkViewModel
                    viewModel.persistSession(environment)
                    viewModel.router.replaceRoute(
                        Destination.AuthSync(ssoAuth = SsoAuth(ssoProvider, ssoCSRFToken))
                    )
                } else {
                    // Register links nested under settings use deeper segments. For
                    // /settings/register/t/jdoe/42, segment 2 ("t") is ignored, login is "jdoe"
                    // and code is "42".
                    if (data?.pathSegments?.firstOrNull() == "settings") {
                        // register link nested in the settings path
                        if (data.pathSegments.getOrNull(1) == "register") {
                            val login = data.pathSegments.getOrNull(3)
                            val code = data.pathSegments.getOrNull(4)
                            if (login != null) {
                                if (isAppLink) {
                                    deepLinkViewModel.setReferralHandled()
                                }
                                deepLinkViewModel.sendSessionAction(login, code, environment)
                            }
                        }
                    }
                }
                // forward links: /forward/{team}/... or /forward/generic/{team}/...
                val forwardAuth: TeamAuthMethod? = if (data != null) {
                    // Index errors from a short path are caught and turn into null. first() on an
                    // empty path throws and is caught the same way. Examples:
                    // /forward/acme/login/s gives Login("acme", "s");
                    // /forward/generic/acme/login/s gives Login("acme", "s");
                    // /forward/acme/auth/x/u takes segment 4 ("u") and skips segment 3.
                    try {
                        val pathSegments = data.pathSegments
                        if (pathSegments.first() == "forward") {
                            val team = pathSegments[1]
                            if (team == "generic") {
                                val genericTeam = pathSegments[2]
                                when (pathSegments[3]) {
                                    "login" -> {
                                        TeamAuthMethod.Login(genericTeam, pathSegments[4])
                                    }

                                    "register" -> {
                                        TeamAuthMethod.Register(
                                            genericTeam,
                                            pathSegments[4],
                                            pathSegments[5]
                                        )
                                    }

                                    else -> null
                                }
                            } else {
                                when (pathSegments[2]) {
                                    "login" -> TeamAuthMethod.Login(team, pathSegments[3])

                                    "auth" -> TeamAuthMethod.Auth(team, pathSegments[4])

                                    "register" -> {
                                        // Unlike the generic form, which reads segments 4 and 5,
                                        // this form reads segments 3 and 4.
                                        TeamAuthMethod.Register(team, pathSegments[3], pathSegments[4])
                                    }

                                    else -> null
                                }
                            }
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "fail to parse forward url")
                        null
                    }
                } else {
                    null
                }
                // Runs after, and regardless of, the first pass. The environment is persisted
                // again, and the token is written to the session repository before the router is
                // asked to move.
                if (forwardAuth != null) {
                    if (isAppLink) {
                        deepLinkViewModel.setReferralHandled()
                    }
                    val viewModel = deepLinkViewModel
                    viewModel.persistSession(environment)
                    val sessionRepository = viewModel.sessionRepository
                    when (forwardAuth) {
                        is TeamAuthMethod.Auth -> {
                            Timber.i("setExternalAuthToken")
                            // Auth and Login write to the same externalAuthToken field, from
                            // authTmpUuid and externalAuthSlug respectively. Both then open a
                            // plain AuthSync with no error or SSO data.
                            sessionRepository.externalAuthToken = forwardAuth.authTmpUuid
                            viewModel.router.navigateTo(Destination.AuthSync())
                        }

                        is TeamAuthMethod.Login -> {
                            Timber.i("setExternalAuthToken")
                            sessionRepository.externalAuthToken = forwardAuth.externalAuthSlug
                            viewModel.router.navigateTo(Destination.AuthSync())
                        }

                        is TeamAuthMethod.Register -> {
                            // Register stores both the code and the slug, then posts a Register
                            // event through postAction, where the other branches use navigateTo.
                            sessionRepository.setForwardAuthToken(forwardAuth.code, forwardAuth.externalAuthSlug)
                            viewModel.router.postAction(
                                UiEvent.Register(forwardAuth.team, code = forwardAuth.code)
                            )
                        }
                    }
                }
            }

            Intent.ACTION_SEND, Intent.ACTION_SEND_MULTIPLE -> {
                // Only a ResolvedShareData in the "shareData" extra is used. Any other share
                // intent is ignored.
                val shareData = intent.getParcelableCompat("shareData", ResolvedShareData::class.java)
                if (shareData != null) {
                    deepLinkViewModel.router.handleAction(UiEvent.Share(shareData))
                }
            }
        }
    }

    /**
     * Graph deep-link handling is tried only when isAppLink is true. Otherwise, or when the graph
     * does not match, the link goes to handleIntent. Notification extras are checked afterwards in
     * any case, so their route can replace whatever the link produced.
     */
    fun handleDeepLinkIntent(intent: Intent, isAppLink: Boolean) {
        if (isAppLink && navController.handleDeepLink(intent)) {
            Timber.d("Deep link handled: %s", intent.dataString)
        } else {
            Timber.w("No deep link handled by the nav controller")
            handleIntent(intent, isAppLink)
        }
        // A missing "env" extra counts as "production", and a name fromName cannot resolve falls
        // back to PROD.
        val environment = Environment.fromName(intent.getStringExtra("env") ?: "production")
            ?: Environment.PROD
        val data = intent.getParcelableCompat("notificationData", PandaLabNotificationData::class.java)
        if (data != null) {
            val viewModel = deepLinkViewModel
            // A notification with no route leaves navigation untouched and does not persist the
            // environment.
            val route = data.toRoute()
            if (route != null) {
                viewModel.persistSession(environment)
                viewModel.router.replaceRoute(route)
                return
            }
        }
    }

    fun navigateToRoute(d: Destination) {
        Timber.w("Navigating to ${d.toPath()}")

        // The requested destination is dropped here, and the activity is rebuilt with the new
        // colors.
        if (dynamicColorsHasChanged) {
            Timber.i("Performing recreate")
            recreate()
            return
        }

        // popUpTo the graph itself, inclusive, so each routed screen replaces the whole back stack
        // instead of stacking on top of the previous one.
        val navOptions =
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        when (d) {
            is Destination.AuthSync -> {
                navController.navigate(R.id.auth_sync_fragment, null, navOptions)
            }

            is Destination.Directory -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.directory_fragment, bundle, navOptions)
            }

            is Destination.AccountHome -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.account_home_fragment, bundle, navOptions)
            }

            is Destination.Addressing -> {
                // Addressing, MedicalAdvice, PatientsFfcHome, PatientsSepsisHome,
                // ProfessionalInformation, UserMedicalShare and VhcHome all open the same
                // placeholder fragment with no arguments.
                navController.navigate(R.id.not_implemented_fragment, null, navOptions)
            }

            is Destination.JoinTeam -> {
                val bundle = Bundle()
                bundle.putString("query", d.email)
                // The branch is chosen by the payload's class, not its value. If the class is
                // neither Parcelable nor Serializable, the exception is thrown even when the
                // payload itself is null.
                if (Parcelable::class.java.isAssignableFrom(ForwardRegisterPayload::class.java)) {
                    bundle.putParcelable("forwardRegisterPayload", d.forwardRegisterPayload as Parcelable?)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(ForwardRegisterPayload::class.java)) {
                        throw UnsupportedOperationException(
                            ForwardRegisterPayload::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("forwardRegisterPayload", d.forwardRegisterPayload as Serializable?)
                }
                // On this route, defaultPassword and ssoAuth are always put as explicit nulls.
                bundle.putString("defaultPassword", null)
                if (Parcelable::class.java.isAssignableFrom(SsoAuth::class.java)) {
                    bundle.putParcelable("ssoAuth", null)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(SsoAuth::class.java)) {
                        throw UnsupportedOperationException(
                            SsoAuth::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("ssoAuth", null)
                }
                if (Parcelable::class.java.isAssignableFrom(AuthSyncResponse.ExternalAuth::class.java)) {
                    bundle.putParcelable("externalAuth", d.externalAuth as Parcelable?)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(AuthSyncResponse.ExternalAuth::class.java)) {
                        throw UnsupportedOperationException(
                            AuthSyncResponse.ExternalAuth::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("externalAuth", d.externalAuth as Serializable?)
                }
                navController.navigate(R.id.auth_fragment, bundle, navOptions)
            }

            is Destination.ChanHome -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.chan_home_fragment, bundle, navOptions)
            }

            is Destination.Chat -> {
                // ChatLoaderFragmentArgs builds the bundle, so the share data travels along with
                // the chat key.
                val args = ChatLoaderFragmentArgs(d.team, d.type, d.chatSlug, d.shareData)
                navController.navigate(R.id.chat_loader_fragment, args.toBundle(), navOptions)
            }

            is Destination.Conference -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                // A null isTeleconsultation counts as false.
                bundle.putBoolean("teleconsultation", d.isTeleconsultation == true)
                navController.navigate(
                    R.id.video_conferencing_home_fragment,
                    bundle,
                    navOptions
                )
            }

            is Destination.ContactDetail -> {
                // Navigates by URI instead of fragment id, so the graph must hold a deep-link
                // pattern matching this path. The team and contactSlug become path segments.
                navController.navigate(
                    Uri.parse("https://deeplinks.example/${d.team}/contact/detail/${d.contactSlug}/"),
                    navOptions
                )
            }

            is Destination.ContactHome -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.contact_home_fragment, bundle, navOptions)
            }

            is Destination.Attachment -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.attachment_home_fragment, bundle, navOptions)
            }

            is Destination.ExchangeHome -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.exchange_home_fragment, bundle, navOptions)
            }

            is Destination.ExchangeServiceHome -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.exchange_service_fragment, bundle, navOptions)
            }

            is Destination.Invitations -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.invitation_fragment, bundle, navOptions)
            }

            is Destination.DorvoTor -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.med_apps_fragment, bundle, navOptions)
            }

            is Destination.MedicalAdvice -> {
                navController.navigate(R.id.not_implemented_fragment, null, navOptions)
            }

            is Destination.Notifications -> {}

            is Destination.PatientsFfcHome -> {
                navController.navigate(R.id.not_implemented_fragment, null, navOptions)
            }

            is Destination.PatientsHorusHealthHome -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.patients_horus_health_home_fragment, bundle, navOptions)
            }

            is Destination.PatientsGenericHome -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.patients_generic_home_fragment, bundle, navOptions)
            }

            is Destination.PatientsSepsisHome -> {
                navController.navigate(R.id.not_implemented_fragment, null, navOptions)
            }

            is Destination.Emergency -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.emergency_home_fragment, bundle, navOptions)
            }

            is Destination.PrescriptionHome -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.prescription_home_fragment, bundle, navOptions)
            }

            is Destination.ProfessionalInformation -> {
                navController.navigate(R.id.not_implemented_fragment, null, navOptions)
            }

            is Destination.SharedFiles -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                if (Parcelable::class.java.isAssignableFrom(SharedFilesForward::class.java)) {
                    bundle.putParcelable("forward", d.forward as Parcelable?)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(SharedFilesForward::class.java)) {
                        throw UnsupportedOperationException(
                            SharedFilesForward::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("forward", d.forward as Serializable?)
                }
                navController.navigate(R.id.shared_files_fragment, bundle, navOptions)
            }

            is Destination.TeamSettings -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.team_settings_fragment, bundle, navOptions)
            }

            is Destination.UnlockSession -> {
                val bundle = Bundle()
                if (Parcelable::class.java.isAssignableFrom(AuthSyncResponse.LockedSession::class.java)) {
                    // The locked session is the only argument; no team is passed.
                    bundle.putParcelable("session", d.session as Parcelable?)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(AuthSyncResponse.LockedSession::class.java)) {
                        throw UnsupportedOperationException(
                            AuthSyncResponse.LockedSession::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    bundle.putSerializable("session", d.session as Serializable?)
                }
                navController.navigate(R.id.unlock_session_fragment, bundle, navOptions)
            }

            is Destination.UserHome -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                // adminFilter comes from the destination; the search launcher passes false for it.
                bundle.putBoolean("adminFilter", d.adminFilter)
                navController.navigate(R.id.user_home_fragment, bundle, navOptions)
            }

            is Destination.UserMedicalShare -> {
                navController.navigate(R.id.not_implemented_fragment, null, navOptions)
            }

            is Destination.VhcHome -> {
                navController.navigate(R.id.not_implemented_fragment, null, navOptions)
            }

            is Destination.SuiviPatient -> {
                // A destination without a type ends the call with no navigation.
                val type = d.type ?: return
                val bundle = Bundle()
                bundle.putString("team", d.team)
                bundle.putString("type", type)
                navController.navigate(R.id.survey_patient_fragment, bundle, navOptions)
            }

            is Destination.VidalHome -> {
                val bundle = Bundle()
                bundle.putString("team", d.team)
                navController.navigate(R.id.vidal_home_fragment, bundle, navOptions)
            }
        }
    }

    /**
     * Tells the user that an app update was downloaded and offers to restart
     */
    fun showAppUpdateSnackbar() {
        // Anchored to the root drawer layout with the System style. The restart action calls
        // completeUpdate, which installs the downloaded flexible update and restarts the app.
        val root = binding.root
        val message = getString(R.string.app_update_downloaded)
        makeSnackbar(
            root,
            FormValidity.System,
            message,
            -2, // indefinite duration
            getString(R.string.restart)
        ) {
            appUpdateManager.completeUpdate()
        }.show()
    }

    fun updateToolbar(titleText: String?, subtitleText: String?) {
        contentBinding.subtitleText.text = titleText
        contentBinding.titleText.text = subtitleText

        // Whether the titleText view is visible depends only on subtitleText: it is hidden when
        // that argument is null or blank.
        when {
            subtitleText.isNullOrBlank() -> {
                contentBinding.titleText.gone()
            }

            else -> {
                contentBinding.titleText.visible()
            }
        }
        // Both side frames are hidden on every call, so anything a screen put in them disappears
        // at the next toolbar update.
        contentBinding.rightFrame.gone()
        contentBinding.leftFrame.gone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen and dynamic colors are set up before super.onCreate, so they take
        // effect before any view is inflated.
        installSplashScreen()
        if (dynamicColorsEnabled) {
            DynamicColors.applyToActivityIfAvailable(this)
        }

        super.onCreate(savedInstanceState)

        Timber.i("MainActivity onCreate")

        // A restore replays auth-sync only when colors did not change and the orientation is the
        // same. For example, rotating from portrait (1) to landscape (2) saves 1, compares it with
        // 2 and gives false. A restore in the same orientation gives true.
        val performAuthSync = run {
            when {
                savedInstanceState == null -> {
                    Timber.i("MainActivity onCreate savedInstanceState == null")
                    false
                }

                savedInstanceState.getBoolean("dynamicColorsHasChanged") -> {
                    Timber.i("MainActivity onCreate dynamicThemeSwitch")
                    false
                }

                savedInstanceState.getInt("orientation") == resources.configuration.orientation -> {
                    Timber.i("MainActivity onCreate savedInstanceState != null, will perform auth-sync")
                    true
                }

                else -> {
                    Timber.i("MainActivity onCreate orientation changed")
                    false
                }
            }
        }

        // Window metrics need API 30. Older devices report "0x0"; newer ones report something like
        // "1080x2400".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val bounds = window.windowManager.currentWindowMetrics.bounds
            val screenSize = "${bounds.width()}x${bounds.height()}"
            Timber.d("Device screen size: $screenSize")
            deepLinkViewModel.setScreenSize(screenSize)
        } else deepLinkViewModel.setScreenSize("0x0")

        // With edge-to-edge on, content draws under the system bars, hence the inset listener on
        // the drawer further down.
        enableEdgeToEdge()

        setContentView(binding.root)

        binding.apply {
            setSupportActionBar(toolbar)

            contentLayout.setOnClickListener(MainActivityClickListener(this@MainActivity))

            navDrawer.addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                    // Any non-zero offset counts as open, so the state turns true as soon as a
                    // drag starts and false only when the drawer is fully closed. Writing only on
                    // change avoids redundant emissions, while the keyboard is hidden on every
                    // slide frame.
                    val isOpen = slideOffset > 0f
                    val drawerOpenState = appUiState.drawerOpenState
                    if (drawerOpenState.value != isOpen) {
                        drawerOpenState.value = isOpen
                    }
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(drawerView.windowToken, 0)
                }

                override fun onDrawerOpened(drawerView: View) {}

                override fun onDrawerClosed(drawerView: View) {}

                override fun onDrawerStateChanged(newState: Int) = Unit
            })
        }

        // Ties the toolbar title and up/drawer icon to navigation using the same
        // AppBarConfiguration as onSupportNavigateUp.
        setupActionBarWithNavController(navController, appBarConfiguration)

        // Routes toolbar icon clicks through onSupportNavigateUp, which opens the drawer at the
        // start destination and navigates up elsewhere.
        binding.toolbar.setNavigationOnClickListener {
            onSupportNavigateUp()
        }

        // Both listeners are added after the action bar setup and receive every later destination
        // change.
        navController.addOnDestinationChangedListener(
            ToolbarDestinationListener(binding.toolbar, badgeDrawable, appBarConfiguration)
        )
        navController.addOnDestinationChangedListener(
            ChatNavigationListener(this@MainActivity)
        )

        // Runs on every creation, restores included, with isAppLink false, so the graph's own
        // deep-link matching is skipped here.
        handleDeepLinkIntent(intent, false)

        // These three coroutines live in lifecycleScope and are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { SetupObserverScope(this@MainActivity).setupObserver() }

        lifecycleScope.launch { LifecycleRepeatBlock(this@MainActivity)() }

        lifecycleScope.launch { ObserverLaunchBlock(this@MainActivity)(this) }

        // Keep the drawer content out of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.navDrawer) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only top and bottom padding follow the bars. Returning the insets unconsumed lets
            // child views still receive them.
            view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        // The auth-sync screen is opened directly on the nav controller, and the router is also
        // given the same destination.
        if (performAuthSync) {
            val authSync = Destination.AuthSync()
            navigateToRoute(authSync)
            router.navigateTo(authSync)
        }

        // Back first closes an open drawer. Otherwise it pops the nav back stack, and when nothing
        // can be popped the activity finishes.
        onBackPressedDispatcher.addCallback {
            if (binding.navDrawer.isDrawerOpen(GravityCompat.START)) {
                closeDrawer()
            } else if (!navController.popBackStack()) {
                finish()
            }
        }
    }

    fun closeDrawer() = binding.navDrawer.closeDrawer(GravityCompat.START)

    override fun onSupportNavigateUp(): Boolean {
        // Looks the controller up through the view id rather than the property, and delegates to
        // navigateUp with the shared AppBarConfiguration.
        val navController = findNavController(R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.w("LifecycleCheck: MainActivity onNewIntent")
        // The new intent is not stored with setIntent, so a later recreation re-handles the
        // original launch intent in onCreate.
        handleDeepLinkIntent(intent, true)
    }

    override fun onStart() {
        super.onStart()
        Timber.i("LifecycleCheck: MainActivity onStart")
        // Registered with the activity, so the Tasks API drops the listener when the activity
        // stops. The handler receives false as its second argument.
        appUpdateManager.appUpdateInfo
            .addOnSuccessListener(this, OnSuccessListener(AppUpdateStateHandler(this, false)))
    }

    override fun onStop() {
        super.onStop()
        Timber.i("LifecycleCheck: MainActivity onStop")
    }

    /**
     * When the app resumes, check if there is a downloaded update that needs to be installed,
     * or an update already in progress that should be resumed
     */
    override fun onResume() {
        super.onResume()
        // A second query on every resume. A downloaded update shows the snackbar, and an
        // in-progress developer-triggered update is resumed as FLEXIBLE.
        appUpdateManager.appUpdateInfo.addOnSuccessListener(this) { info ->
            when {
                info.installStatus() == InstallStatus.DOWNLOADED -> {
                    showAppUpdateSnackbar()
                }

                info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    // If an in-app update is already running, resume the update.
                    requestFlexibleUpdate(AppUpdateType.FLEXIBLE, info)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the install-state listener from the shared manager when the activity is
        // destroyed.
        appUpdateManager.unregisterListener(appUpdateListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Both values are read back in onCreate to choose performAuthSync. The orientation is
        // stored as the raw configuration int.
        outState.putBoolean("dynamicColorsHasChanged", dynamicColorsHasChanged)
        outState.putInt("orientation", resources.configuration.orientation)
        super.onSaveInstanceState(outState)
    }

}
