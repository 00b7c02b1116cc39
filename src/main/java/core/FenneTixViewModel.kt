package core

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.lifecycle.b0_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.r_2
import androidx.lifecycle.z_2
import keys.KeyDispatcher

open class FenneTixViewModel : Activity(), z_2, KeyDispatcher.Host {

    val lifecycleRegistry = b0_2(this)

    public override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val decorView = window.decorView
        // The pre-hierarchy step gets the first chance. If it consumes the event, nothing else
        // sees it.
        return if (KeyDispatcher.dispatchBeforeHierarchy(decorView, event)) {
            true
        } else {
            KeyDispatcher.dispatchKeyEvent(this, decorView, this, event)
        }
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val decorView = window.decorView
        return if (KeyDispatcher.dispatchBeforeHierarchy(decorView, event)) {
            true
        } else {
            super.dispatchKeyShortcutEvent(event)
        }
    }

    /**
     * Calls the Activity implementation directly, bypassing the override above, so it cannot loop
     * back into it.
     */
    final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }

    override fun d(): r_2 = lifecycleRegistry

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        p0_2.a_2.b(this)
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        // Runs before super, so this change comes ahead of the state being saved.
        lifecycleRegistry.h(r_2.b_2.CREATED)
        super.onSaveInstanceState(outState)
    }
}
