package app.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether the app is in the foreground: one of its activities is started (the process lifecycle's
 * STARTED). FirebaseMessagingService shows a push notification only while [isInForeground] is
 * false. The observer is added on the main thread, as the process lifecycle requires.
 */
class AppLifecycle : DefaultLifecycleObserver {
    private val foreground = MutableStateFlow(false)
    val isInForeground: StateFlow<Boolean> = foreground.asStateFlow()

    init {
        Handler(Looper.getMainLooper()).post {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        foreground.value = true
    }

    override fun onStop(owner: LifecycleOwner) {
        foreground.value = false
    }
}
