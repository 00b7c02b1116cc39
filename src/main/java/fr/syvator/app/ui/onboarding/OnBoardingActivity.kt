/*
 * Hosts the onboarding flow. onCreate seeds the view model with the granted permissions and a step
 * list filtered by config, then sets Compose content that collects the view state and the effects.
 * requestPermission either shows a rationale dialog, opens a settings screen or launches the
 * system prompt, depending on the permission and on whether it was asked before. Both result
 * launchers and onResume pass missingPermissions back to the view model, so the state is refreshed
 * whenever the user returns from a prompt or a settings screen.
 */
package fr.syvator.app.ui.onboarding

import android.Manifest
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import app.onboarding.HiltOnBoardingActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.core.MessagingPlugin
import cordova.OnBoardingStepType
import dagger.hilt.android.AndroidEntryPoint
import mvi.CollectEffects
import fr.syvator.app.R
import fr.syvator.app.services.NotificationListener
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.OnboardingStep
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.Permission
import fr.syvator.app.ui.onboarding.OnBoardingViewModel.ViewState
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import app.form.pager.AppTheme

@AndroidEntryPoint
class OnBoardingActivity : HiltOnBoardingActivity() {

    /**
     * Read in missingPermissions and onResume for the notification permission and policy access,
     * and told of changes through its permissions list; Hilt sets it during super.onCreate, so it
     * can't be read before that call.
     */
    @Inject lateinit var firebaseMessagingPlugin: MessagingPlugin

    /**
     * Lazily created and scoped to this activity, so it outlives configuration changes and is the
     * same instance that every composable reaches through the activity.
     */
    internal val viewModel: OnBoardingViewModel by viewModels()

    /** [viewModel] for Java callers (the chat's `OnboardingCallbackAction`). */
    fun getViewModel(): OnBoardingViewModel = viewModel

    /**
     * Registered while the activity is constructed, as registerForActivityResult requires. The
     * grant result is ignored and the whole granted list is rechecked, so a denial and a grant
     * take the same path.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { _ ->
        viewModel.updateGrantedPermissions(missingPermissions())
    }

    /**
     * Used for every settings redirect; the result is ignored and the granted list is rechecked,
     * since the user may have changed any permission while in settings.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { _ ->
        viewModel.updateGrantedPermissions(missingPermissions())
    }

    companion object {

        /** The pager's first step, where the onboarding opens (`rememberPagerState`'s initial page). */
        const val INITIAL_STEP: Int = 0

        /**
         * Picks one of four outcomes for a permission: nothing, a rationale dialog, a settings
         * redirect or the system prompt. The asked flag in the view model tells a first request
         * from a repeat: after one prompt with no rationale shown, a second call for READ_CONTACTS
         * opens the app details screen instead of prompting again.
         */
        fun requestPermission(activity: OnBoardingActivity, permission: Permission) {
            // missingPermissions returns the granted list, so membership here means the permission
            // is already granted.
            if (activity.missingPermissions().contains(permission)) {
                // Do not request if the permission is granted.
                return
            }

            /**
             * The permission is not granted here, so we either display a rationale,
             * redirect to the settings or ask for the permission.
             */
            when (permission) {
                Permission.READ_CONTACTS -> {
                    // The rationale check is true only after a denial the system lets the app
                    // explain. Yes marks the permission as asked, then prompts; No leaves the flag
                    // as it is, so the next call can show the dialog again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        activity.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)
                    ) {
                        // Can show the rationale
                        MaterialAlertDialogBuilder(activity, R.style.MaterialAlertDialog_Material3).apply {
                            setTitle(R.string.on_boarding_contact_sync_step_permission_button_title)
                            setMessage(R.string.on_boarding_contact_sync_step_rationale_text)
                            setPositiveButton(
                                R.string.on_boarding_rationale_yes,
                            ) { _, _ ->
                                activity.viewModel.markPermissionAsked(permission)
                                activity.permissionLauncher.launch(
                                    Manifest.permission.READ_CONTACTS,
                                )
                            }
                            setNegativeButton(
                                R.string.on_boarding_rationale_no,
                            ) { dialog, _ -> dialog.dismiss() }
                            create().show()
                        }
                        return
                    } else if (activity.viewModel.isPermissionAsked(permission)) {
                        // Redirect to the settings if the permission was already asked
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(
                            Uri.fromParts("package", activity.packageName, null),
                        ).apply { activity.settingsLauncher.launch(this) }
                        return
                    } else {
                        // Fallback: ask for the permission
                        activity.viewModel.markPermissionAsked(permission)
                        activity.permissionLauncher.launch(
                            Manifest.permission.READ_CONTACTS,
                        )
                        return
                    }
                }

                // Same three-way choice as for contacts, but the redirect is the app's
                // notification settings screen, which gets the package through EXTRA_APP_PACKAGE.
                Permission.POST_NOTIFICATION -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        activity.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                    ) {
                        // rationale
                        MaterialAlertDialogBuilder(activity, 0).apply {
                            setTitle(R.string.on_boarding_notification_step_notification_permission_button_title)
                            setMessage(R.string.on_boarding_notification_step_rationale_text)
                            setPositiveButton(
                                R.string.on_boarding_rationale_yes,
                            ) { _, _ ->
                                activity.viewModel.markPermissionAsked(permission)
                                activity.permissionLauncher.launch(
                                    Manifest.permission.POST_NOTIFICATIONS,
                                )
                            }
                            setNegativeButton(
                                R.string.on_boarding_rationale_no,
                            ) { dialog, _ -> dialog.dismiss() }
                            create().show()
                        }
                    } else if (activity.viewModel.isPermissionAsked(permission)) {
                        // Redirect to settings if the permission was already asked
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(
                                Settings.EXTRA_APP_PACKAGE,
                                activity.packageName,
                            )
                        }.apply {
                            activity.settingsLauncher.launch(this)
                        }
                        return
                    } else { /* Fallback: Ask for the permission */
                        activity.viewModel.markPermissionAsked(permission)
                        activity.permissionLauncher.launch(
                            Manifest.permission.POST_NOTIFICATIONS,
                        )
                        return
                    }
                }

                // No prompt exists for this access, so this branch always opens the notification
                // listener settings. From API 30 it opens the detail screen for the
                // NotificationListener component, and below that the general listener screen; the
                // component extra is attached in both cases.
                Permission.ACCESS_NOTIFICATION_POLICY -> {
                    /* Redirect to settings */
                    Intent(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Settings.ACTION_NOTIFICATION_LISTENER_DETAIL_SETTINGS
                        } else {
                            Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS
                        },
                    ).apply {
                        putExtra(
                            Settings.EXTRA_NOTIFICATION_LISTENER_COMPONENT_NAME,
                            ComponentName(
                                activity.packageName,
                                NotificationListener::class.java.name,
                            ).flattenToString(),
                        )
                    }.apply {
                        activity.settingsLauncher.launch(this)
                    }
                }

                // Same three-way choice again, with the app details screen as the redirect.
                Permission.WRITE_EXTERNAL_STORAGE -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        // rationale
                        val titleRes = R.string.write_external_storage_ask_permission_title
                        val messageRes = R.string.write_external_storage_ask_permission_description
                        MaterialAlertDialogBuilder(
                            activity,
                            R.style.MaterialAlertDialog_Material3,
                        ).apply {
                            setTitle(titleRes)
                            setMessage(messageRes)
                            setPositiveButton(
                                R.string.on_boarding_rationale_yes,
                            ) { _, _ ->
                                activity.viewModel.markPermissionAsked(permission)
                                activity.permissionLauncher.launch(
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                )
                            }
                            setNegativeButton(
                                R.string.on_boarding_rationale_no,
                            ) { dialog, _ -> dialog.dismiss() }
                            create().show()
                        }
                        return
                    } else if (activity.viewModel.isPermissionAsked(permission)) {
                        // Redirect to settings if the permission was already asked
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .let {
                                // The package URI is set before launch so that the details screen
                                // opens for this app.
                                it.data = Uri.fromParts("package", activity.packageName, null)
                                activity.settingsLauncher.launch(it)
                            }
                        return
                    } else {
                        /* Fallback: Ask for the permission */
                        activity.viewModel.markPermissionAsked(permission)
                        activity.permissionLauncher.launch(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        )
                        return
                    }
                }
            }
        }
    }

    /**
     * The view state is filled before setContent, so the first composition already sees the
     * filtered step list.
     */
    @SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars, which is why the action row and the step indicator
        // pad themselves with window insets.
        enableEdgeToEdge()

        // ViewModel
        viewModel.apply {
            // Assigned before the step list is built, because the ContactSync and WritePermission
            // steps take their granted flag from it.
            grantedPermissions = missingPermissions()
            // Steps are added in a fixed order and each one is skipped when config says so; for
            // example, a completed welcome step and a hidden contact step, with the notification
            // and write steps shown, give [notification, WritePermission].
            mutableViewState.update { _ ->
                ViewState(
                    true,
                    buildList {
                        if (!config.stepPreferences.isCompleted(OnBoardingStepType.WELCOME)) {
                            add(OnboardingStep.Welcome)
                        }
                        if (config.showNotificationStep()) {
                            add(notificationStep())
                        }
                        if (config.showContactSyncStep()) {
                            // Only the second argument is computed, from whether READ_CONTACTS is
                            // already granted; the other arguments start as false or null.
                            add(
                                OnboardingStep.ContactSync(
                                    false,
                                    grantedPermissions.contains(Permission.READ_CONTACTS),
                                    false,
                                    false,
                                    null,
                                ),
                            )
                        }
                        // Outside API 23 to 28, missingPermissions never lists
                        // WRITE_EXTERNAL_STORAGE, so on those levels this step starts as not
                        // granted.
                        if (config.showWritePermissionStep()) {
                            add(
                                OnboardingStep.WritePermission(
                                    grantedPermissions
                                        .contains(Permission.WRITE_EXTERNAL_STORAGE),
                                ),
                            )
                        }
                    },
                )
            }
        }

        // Back sends the whole task to the background instead of finishing, so back never closes
        // this activity; in this code, finish() is called only by the Finish effect in
        // EffectHandler.
        onBackPressedDispatcher.addCallback {
            moveTaskToBack(true)
        }

        // Set content
        setContent {
            val onBoardingActivity = this@OnBoardingActivity
            // The State holder is kept next to the delegated value because OnBoardingContent2
            // takes the holder itself.
            val viewStateHolder = viewModel.viewState.collectAsState()
            val viewState by viewStateHolder
            val steps = remember(viewState.steps) { viewState.steps }
            // The page count follows the size of the step list, and the pager starts on page 0
            // (INITIAL_STEP).
            val pagerState = rememberPagerState(pageCount = {
                steps.size
            })

            // Handle the effects sent by the view model
            CollectEffects(viewModel.effects) { effect ->
                EffectHandler(this, effect, pagerState, steps, onBoardingActivity)
            }

            AppTheme(false) {
                // The trailing () invokes what OnBoardingContent2 returns.
                OnBoardingContent2(steps, pagerState, onBoardingActivity, viewStateHolder)()
            }
        }
    }

    /**
     * Runs each time the activity comes back to the foreground, including after each settings
     * screen, so permissions changed outside the app are picked up here as well as in the
     * launchers.
     */
    override fun onResume() {
        super.onResume()

        // Update the messaging plugin's permissions state
        firebaseMessagingPlugin.apply {
            // Builds a two-slot list holding a name or null in each slot; for example, with only
            // notifications granted it is ["POST_NOTIFICATION", null]. The plugin is updated and
            // notified only when this list differs from its current one, so a resume with no
            // change triggers nothing.
            arrayListOf<String?>(
                if (hasPostNotificationPermission()) {
                    "POST_NOTIFICATION"
                } else {
                    null
                },
                if (hasNotificationPolicyAccess()) {
                    "ACCESS_NOTIFICATION_POLICY"
                } else {
                    null
                },
            ).takeIf { it != this.permissions }?.apply {
                permissions = this
                onPermissionsChanged()
            }
        }

        // Update granted permissions
        viewModel.updateGrantedPermissions(missingPermissions())
    }

    /**
     * Returns the permissions that count as granted: those the system reports as granted and those
     * this API level doesn't require; callers treat membership as granted.
     */
    internal fun missingPermissions(): ArrayList<Permission> {
        // Granted permissions
        return arrayListOf<Permission>().apply {
            // Notifications became a runtime permission at API 33, so below that level
            // POST_NOTIFICATION is listed whatever the plugin reports.
            if (firebaseMessagingPlugin.hasPostNotificationPermission() || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                add(Permission.POST_NOTIFICATION)
            }
            // Below API 23, policy access is listed without asking the plugin.
            if (firebaseMessagingPlugin.hasNotificationPolicyAccess() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                add(Permission.ACCESS_NOTIFICATION_POLICY)
            }
            // checkSelfPermission exists from API 23; below that READ_CONTACTS is granted at
            // install and always listed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                this@OnBoardingActivity.checkSelfPermission(
                    Manifest.permission.READ_CONTACTS,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                add(Permission.READ_CONTACTS)
            }
            /**
             * Write external storage is only checked from API 23 to API 28.
             */
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P &&
                this@OnBoardingActivity.checkSelfPermission(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Outside API 23 to 28, WRITE_EXTERNAL_STORAGE is never listed.
                add(Permission.WRITE_EXTERNAL_STORAGE)
            }
        }
    }
}
