/*
 * Implements several callback interfaces in one class, keyed by an integer kind m and an untyped
 * target n. Method b handles a permission result for an image viewer or an onboarding screen, a
 * handles a finished item for its owner, c forwards a value to a stored function, d returns the
 * target, and e cancels a stored scheduled future. Each method casts n to the type it expects, so
 * only the method that matches the target's type may be called on an instance.
 */
package io.sentry

import fr.syvator.app.ui.media.image.ImageViewerActivity
import fr.syvator.app.ui.onboarding.AddRefusedPermissionCoroutine
import fr.syvator.app.ui.onboarding.OnBoardingActivity
import fr.syvator.app.ui.onboarding.OnBoardingViewModel
import java.time.Instant
import java.util.concurrent.ScheduledFuture

class t5_2(@JvmField val m: Int, @JvmField val n: Any) : a6_2, fb.d_2, rd.d_2, fb.f_2,
    e.b_2 {
    override fun b(result: Any?) {
        val target = n
        val kind = m
        val granted = result as Boolean
        // Kind 3 means the image viewer, and any other kind is handled as onboarding.
        when (kind) {
            3 -> {
                if (granted) (target as ImageViewerActivity).requestStoragePermissionOrLoad()
            }

            else -> {
                val activity = target as OnBoardingActivity
                val plugin = activity.firebaseMessagingPlugin
                // Rebuilds the list of granted notification permissions and tells the plugin only
                // when that list differs from the stored one, so a repeated result does not fire a
                // second change.
                listOfNotNull(
                    if (plugin.isPostNotificationGranted()) "POST_NOTIFICATION" else null,
                    if (plugin.isNotificationPolicyGranted()) "ACCESS_NOTIFICATION_POLICY" else null
                ).also {
                    if (it != plugin.grantedPermissions) {
                        plugin.grantedPermissions = it
                        plugin.onPermissionsChanged()
                    }
                }

                if (!granted) {
                    val viewModel = activity.viewModel
                    val permission = viewModel.currentRequest?.permission
                    if (permission != null) {
                        val now = Instant.now().toEpochMilli()
                        // Moves this permission's request record to the front with the current
                        // time. An existing record keeps its permission and its count goes up by
                        // one, so count 2 becomes 3, while the other records keep their order.
                        viewModel.permissionRequests = viewModel.permissionRequests.firstOrNull { it.permission == permission }.let { v ->
                            if (v == null) {
                                listOf(OnBoardingViewModel.PermissionRequest(permission, now)) + viewModel.permissionRequests
                            } else {
                                val remaining = viewModel.permissionRequests.filter { it.permission != permission }
                                listOf(
                                    OnBoardingViewModel.PermissionRequest(
                                        v.permission,
                                        now,
                                        v.count + 1
                                    )
                                ) + remaining
                            }
                        }
                        // a refusal arriving right after the request means the system denied it without asking
                        val state = viewModel.currentRequest
                        // The window is 128 ms after requestedAt: a request at 1000 that is
                        // refused at 1100 counts, but one refused at 1200 does not.
                        if (state != null && state.permission == permission && now <= state.requestedAt + 128) {
                            viewModel.refusedPermissions =
                                listOf(permission) + viewModel.refusedPermissions
                            od.b_2.g(
                                androidx.lifecycle.c1_2.a(viewModel),
                                null,
                                AddRefusedPermissionCoroutine(viewModel, permission, null),
                                3
                            )
                        }
                    }
                }
                // Runs after every onboarding result, granted or refused, so the view model
                // receives the current permissions.
                activity.viewModel.refreshPermissions(activity.currentPermissions())
            }
        }
    }

    override fun a(finished: y5_2) {
        val owner = n as v5_2
        // owner.q, when present, receives the finished item before any other step.
        owner.q?.a(finished)
        val finishState = owner.f
        val settings = owner.r
        // When r.g is set, owner.u() runs unless r.f is true and some item in c has g false and b
        // null, in which case the method returns early; otherwise y runs only when f.a is true.
        if (settings.g != null) {
            if (settings.f) {
                val iterator = owner.c.listIterator()
                while (iterator.hasNext()) {
                    val child = iterator.next() as y5_2
                    if (!child.g && child.b == null) {
                        return
                    }
                }
            }
            owner.u()
            return
        }
        if (finishState.a) {
            owner.y(finishState.b, null)
        }
    }

    override fun c(value: Any?) {
        // Here n must be a one-argument function.
        @Suppress("UNCHECKED_CAST")
        (n as ((Any?) -> Unit)).invoke(value)
    }

    override fun d(container: rd.u_2): Any {
        return n
    }

    /**
     * Passing false lets a run already in progress finish and drops only the pending runs.
     */
    override fun e(task: fb.i) {
        (n as ScheduledFuture<*>).cancel(false)
    }
}
