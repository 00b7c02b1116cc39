/*
 * A single function class whose kind selects the work done on target. Kind 0 calls a wrapped
 * function and casts its result to a ViewModel, kind 1 adds the given views to a list, and kind 2
 * returns a held instance. Any other kind releases a handle and removes it from a registry.
 */
package app.replay.bridge

import android.view.View
import androidx.lifecycle.ViewModel
import app.factory.Product
import app.handle.TrackedHandle
import app.holder.InstanceHolder
import app.registry.HandleRegistry
import io.sentry.android.replay.t_2

class ViewTrackingLambda(val kind: Int, val target: Any) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (target as (Any?) -> Any?).invoke(value) as ViewModel
        1 -> {
            // Adds the given views to the spy's list while holding its lock
            val mViews = value as ArrayList<View>
            val spy = target as t_2
            spy.n.a().use {
                val views = spy.p
                views.addAll(mViews)
                views
            }
        }
        2 -> (target as InstanceHolder).instance as Product
        else -> {
            // Releases the handle, drops it from the registry and unregisters once none remain
            val handle = value as TrackedHandle
            handle.release()
            val registry = target as HandleRegistry
            val handles = registry.handles
            val size = handles.size
            // Linear search by equality, where -1 means not found, so a handle that is absent
            // leaves the list unchanged.
            var index = -1
            if (size > 0) {
                val content = handles.content
                for (i in 0 until size) {
                    val element: Any? = content[i]
                    if (element == handle) {
                        index = i
                        break
                    }
                }
            }
            if (index >= 0) handles.removeAt(index)
            // This check also runs when the handle was not found, so an already empty list
            // unregisters again.
            if (handles.isEmpty()) registry.listener.unregister()
            Unit
        }
    }
}
