package app.ui2

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import fr.syvator.app.PreferencesOuterClass
import fr.syvator.app.ui.MainActivity
import kotlinx.coroutines.flow.update

class AppUpdateStateHandler(private val activity: MainActivity, private val forceShow: Boolean) :
    Function1<AppUpdateInfo, Unit> {
    override fun invoke(updateInfo: AppUpdateInfo) {
        // Stored for every update state, so a later RESULT_CANCELED can decline this version.
        activity.deepLinkViewModel.ignoredVersion = updateInfo.availableVersionCode()
        val updateAvailability = updateInfo.updateAvailability()
        // The modal counts as open only while an update is available; every other state closes it.
        activity.appUiState.modalOpenState.update { updateAvailability == UpdateAvailability.UPDATE_AVAILABLE }

        when (updateAvailability) {
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                //INFO Resume the update flow that is already in progress as an immediate one
                activity.requestFlexibleUpdate(AppUpdateType.IMMEDIATE, updateInfo)
            }

            UpdateAvailability.UPDATE_AVAILABLE -> {
                //INFO We decice whether this app update will be flexible or immediate
                val updateType =
                    if (updateInfo.updatePriority() >= 4 && updateInfo.isUpdateTypeAllowed(
                            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                        )
                    )
                        AppUpdateType.IMMEDIATE
                    else
                        AppUpdateType.FLEXIBLE

                activity.deepLinkViewModel.pendingVersion = updateType
                //INFO We add a listener when the update is flexible
                if (updateType == AppUpdateType.FLEXIBLE) {
                    // Only flexible updates get the listener.
                    activity.appUpdateManager.registerListener(activity.appUpdateListener)
                }
                //INFO If the update is immediate or it is flexible but not yet ignored, or if it is forced, than we start with the app update flow
                val newProto: PreferencesOuterClass.Preferences =
                    activity.deepLinkViewModel.dataStoreHelper.preferencesState.value
                // An ignored version is skipped only when the update is flexible and forceShow is
                // false.
                if (updateType == AppUpdateType.IMMEDIATE || newProto.ignoredAppUpdateVersion != updateInfo.availableVersionCode() || forceShow) {
                    activity.requestFlexibleUpdate(updateType, updateInfo)
                }
            }
        }
    }
}
