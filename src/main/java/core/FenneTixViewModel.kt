/*
 * Supplies an Activity base that reports its own lifecycle through a LifecycleRegistry and routes
 * key events through KeyEventDispatcher. onCreate injects ReportFragment so the activity's
 * lifecycle events reach the registry, and onSaveInstanceState marks the registry CREATED before
 * saving. Key and shortcut events first go to the decor view's pre-hierarchy handling and reach
 * normal dispatch only if it does not consume them.
 */
package core

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.KeyEventDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment

open class FenneTixViewModel : Activity(), LifecycleOwner, KeyEventDispatcher.Component {

    val lifecycleRegistry = LifecycleRegistry(this)

    public override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val decorView = window.decorView
        return if (KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
            true
        } else {
            KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, event)
        }
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val decorView = window.decorView
        return if (KeyEventDispatcher.dispatchBeforeHierarchy(decorView, event)) {
            true
        } else {
            super.dispatchKeyShortcutEvent(event)
        }
    }

    /**
     * KeyEventDispatcher calls back here to reach Activity's own dispatch; calling
     * dispatchKeyEvent instead would re-enter the override above.
     */
    final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReportFragment.injectIfNeededIn(this)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        super.onSaveInstanceState(outState)
    }
}
