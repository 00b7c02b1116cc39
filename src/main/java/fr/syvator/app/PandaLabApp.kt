package fr.syvator.app

import android.app.Activity
import android.os.Bundle
import app.di2.AppComponent2
import app.di2.BaseApplication
import app.invitations.PrilaTorAction
import app.storage.AppEvent
import app.storage.FileCacheManager
import fr.syvator.app.crypto.SecuritySecret
import java.time.Instant

/**
 * The application that the manifest names. BaseApplication builds the app component and injects
 * this instance once, before the platform's onCreate goes on.
 */
class PandaLabApp : BaseApplication() {

    /** The app's file cache (AppComponent2.injectApp sets it); Coil's disk cache lives in one of its folders. */
    lateinit var fileManager: FileCacheManager

    /** Activities started and not yet stopped: none means that the app is in the background. */
    private var startedActivities = 0

    /** Whether the last stop of the last started activity was a configuration change (no pause was sent). */
    private var stoppedForConfiguration = false

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            /**
             * The app comes to the foreground (its first started activity, not one recreated for a
             * configuration change): AppEvent.OnAppResumed on the event bus reopens the balancer
             * socket that the pause closed and starts the side bar's status polling again.
             */
            override fun onActivityStarted(activity: Activity) {
                if (startedActivities++ == 0 && !stoppedForConfiguration) {
                    (generatedComponent() as AppComponent2).eventBus.get().emitAsync(AppEvent.OnAppResumed)
                }
                stoppedForConfiguration = false
            }

            /**
             * The app goes to the background: the instant is stamped on the sealed secret
             * (PrilaTorAction kind 1), and SessionRepository.shouldRequirePinCode measures the
             * account's inactive time from it at the next auth sync; AppEvent.OnAppPaused on the
             * event bus closes the balancer socket and stops the side bar's status polling.
             */
            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                stoppedForConfiguration = startedActivities == 0 && activity.isChangingConfigurations
                if (startedActivities == 0 && !activity.isChangingConfigurations) {
                    val component = generatedComponent() as AppComponent2
                    @Suppress("UNCHECKED_CAST")
                    component.secretStore.get()
                        .update(PrilaTorAction(1, Instant.now()) as (SecuritySecret) -> SecuritySecret)
                    component.eventBus.get().emitAsync(AppEvent.OnAppPaused)
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityResumed(activity: Activity) = Unit
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    companion object {
        /** Read from Java to make sure this class is initialised first. */
        @JvmField
        var initState: Int = 0
    }
}
