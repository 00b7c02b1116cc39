/*
 * Decides which onboarding permission steps still apply. It checks the API level, the hidden-step
 * flags in DataStoreHelper, the account's teams, app visibility and the messaging plugin's
 * notification state. isPending ORs the three checks in order, stopping at the first true one.
 * Steps reads completion flags separately, from SharedPreferences.
 */
package app.core

import android.content.Context
import android.os.Build
import app.datasource2.AccountStateHolder
import app.storage.AppResources
import app.storage.DataStoreHelper
import core.OnBoardingStep
import cordova.OnBoardingStepType
import fr.syvator.app.domain.entities.Account

class PermissionChecker(
    private val context: Context?,
    private val appUiState: AppUiState,
    private val accountDataSource: AccountStateHolder,
    private val dataStoreHelper: DataStoreHelper,
    resourceHelper: AppResources,
    private val firebaseMessagingPlugin: MessagingPlugin
) {

    fun needsStoragePermission(): Boolean {
        // True only on API 23 through 28 inclusive, and only while the storage step is not hidden.
        return Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P && (
                !dataStoreHelper.isOnBoardingStepHidden(OnBoardingStep.WRITE_EXTERNAL_STORAGE)
                )
    }

    fun needsContactSyncPermission(): Boolean {
        // Requires the app to be visible and at least one team, cast to Account.TeamImpl, with
        // public set.
        return appUiState.visible.value == true &&
                accountDataSource.accountFlow.value?.teams?.firstOrNull { team -> (team as Account.TeamImpl).public } != null
                && !dataStoreHelper.isOnBoardingStepHidden(OnBoardingStep.CONTACT_SYNC)
    }

    fun needsNotificationPermission(): Boolean {
        // Because && binds tighter than ||, this asks when the permission is missing on API 33 or
        // newer, or when notifications are disabled at any level. For example, API 31 with
        // notifications enabled gives false.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !dataStoreHelper.isOnBoardingStepHidden(OnBoardingStep.NOTIFICATION_PERMISSION) &&
                (!firebaseMessagingPlugin.hasNotificationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !firebaseMessagingPlugin.areNotificationsEnabled()) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    }

    /** Onboarding is pending while one of its permission steps is still needed. */
    fun isPending(): Boolean = needsStoragePermission() || needsContactSyncPermission() || needsNotificationPermission()

    /** Nothing forces the onboarding or asks for a replay yet. */
    fun isForced(): Boolean = false

    fun isReplayRequested(): Boolean = false

    /**
     * Created with the checker and reads through its context.
     */
    val steps = Steps()

    /** The steps OnBoardingViewModel marks completed, in its "onboarding" preferences. */
    inner class Steps {
        // A null context or an absent key gives false.
        fun isDone(type: OnBoardingStepType): Boolean =
            context?.getSharedPreferences("onboarding", Context.MODE_PRIVATE)?.getBoolean(type.key, false) == true
    }
}
