package app.core

import android.content.Context
import android.os.Build
import app.datasource2.AccountStateHolder
import app.storage.AppResources
import app.storage.DataStoreHelper
import fr.syvator.app.domain.entities.Account

class PermissionChecker(
    context: Context?,
    private val appUiState: AppUiState,
    private val accountDataSource: AccountStateHolder,
    private val dataStoreHelper: DataStoreHelper,
    resourceHelper: AppResources,
    private val firebaseMessagingPlugin: MessagingPlugin
) {

    fun needsStoragePermission(): Boolean {
        // The range is inclusive, covering API 23 through 28 only.
        return Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.P && (
                !dataStoreHelper.isOnBoardingStepHidden(PrescriptionPermission.WRITE_EXTERNAL_STORAGE)
                )
    }

    fun needsContactSyncPermission(): Boolean {
        // Any public team qualifies, and every team must be an Account.TeamImpl or the cast
        // throws.
        return appUiState.visible.value == true &&
                accountDataSource.accountFlow.value?.teams?.firstOrNull { team -> (team as Account.TeamImpl).public } != null
                && !dataStoreHelper.isOnBoardingStepHidden(PrescriptionPermission.CONTACT_SYNC)
    }

    fun needsNotificationPermission(): Boolean {
        // && binds before ||, so below 33 only areNotificationsEnabled counts, while from 33 a
        // missing permission also triggers the prompt.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !dataStoreHelper.isOnBoardingStepHidden(PrescriptionPermission.NOTIFICATION_PERMISSION) &&
                (!firebaseMessagingPlugin.hasNotificationPermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU || !firebaseMessagingPlugin.areNotificationsEnabled()) &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    }
}
