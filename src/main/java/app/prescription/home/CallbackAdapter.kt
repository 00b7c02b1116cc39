/*
 * One adapter object serves four callback interfaces, and each method casts target to what that
 * callback needs. The target is a prescription home fragment for profession results, the
 * application for Sentry option setup, the object used by d, and a PlayerUpdate for listener
 * events. The casts happen only inside each method, so an instance works only for the interface
 * whose cast matches its target.
 */
package app.prescription.home

import callbacks.AppCallbacks
import executor.ExecutorUtils
import fr.syvator.app.PandaLabApp
import fr.syvator.app.ui.prescription.home.PrescriptionHomeFragment
import fr.syvator.app.ui.team.profession.ProfessionResult
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.replay.capture.a_2
import io.sentry.android.replay.capture.e0_2
import io.sentry.android.replay.capture.p_2
import io.sentry.android.replay.capture.q_2
import io.sentry.android.timber.SentryTimberIntegration
import io.sentry.h3_2
import io.sentry.s0_2
import io.sentry.t3_2
import listener.ListenerList
import player.PlayerEvents
import player.PlayerUpdate
import result.ResultCallback

class CallbackAdapter(val target: Any) :
    ResultCallback<ProfessionResult?>,
    ListenerList.Event<PlayerEvents.Listener>,
    h3_2,
    t3_2.a_2<SentryAndroidOptions> {

    override fun onProfessionChanged(profession: ProfessionResult?) {
        when (profession) {
            ProfessionResult.Confirmed -> {
                val viewModel = (target as PrescriptionHomeFragment).viewModel
                // A profession confirmation triggers a refresh only when one is already pending;
                // Dismissed and null do nothing.
                if (viewModel.refreshState.isPending.value) {
                    viewModel.refresh()
                }
            }
            ProfessionResult.Dismissed, null -> Unit
        }
    }

    /**
     * Timber logs at ERROR and above are sent as events and INFO and above become breadcrumbs,
     * events pass through an AppCallbacks beforeSend hook built on the application, and the
     * release name is set.
     */
    override fun c(options: SentryAndroidOptions) {
        options.addIntegration(
            SentryTimberIntegration(minEventLevel = SentryLevel.ERROR, minBreadcrumbLevel = SentryLevel.INFO)
        )
        options.beforeSend = AppCallbacks(1, target as PandaLabApp)
        options.release = "android.5.0.24"
    }

    override fun d(event: s0_2) {
        val strategy: a_2 = target as e0_2
        event.d(strategy.f())
        val screen = event.B()
        // Keeps only the part after the last dot, so com.x.MainActivity becomes MainActivity; a
        // name with no dot is kept whole, and a null screen stays null.
        val screenName = screen?.substringAfterLast('.')
        val delegate = strategy.l
        // Swaps in the new name and gets the previous one back in the same call, so the task below
        // runs only when the name actually changed.
        val previous = delegate.a.getAndSet(screenName)
        if (previous != screenName) {
            val task = q_2(previous, screenName, delegate.c)
            val owner = delegate.b
            val onMainThread = owner.a.threadChecker.b()
            val options = owner.a
            // Work started from the main thread is moved to the replay executor.
            if (onMainThread) {
                ExecutorUtils.submitSafely(a_2.m(owner), options, "CaptureStrategy.runInBackground", p_2(0, task))
                return
            }
            // Off the main thread the task runs inline, and any throwable is logged at ERROR
            // rather than passed on to the caller.
            try {
                task.c()
            } catch (e: Throwable) {
                options.logger.b(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", e)
            }
        }
    }

    /**
     * Each listener this event is dispatched to receives the same PlayerUpdate.
     */
    override fun invoke(listener: PlayerEvents.Listener) {
        listener.onChanged(target as PlayerUpdate)
    }
}
