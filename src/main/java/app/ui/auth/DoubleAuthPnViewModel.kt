package app.ui.auth

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.networking.BalancerWebSocketManager
import app.repository.DoubleAuthCoordinator
import fr.syvator.app.domain.entities.DoubleAuthRequest
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import results.Event

/**
 * The push double authentication screen (DoubleAuthPnActivity): another device asks to sign in;
 * this one shows the request's code and answers it (ActionLambda denies, ValueProvider authorizes,
 * both over the balancer socket).
 */
class DoubleAuthPnViewModel(
    internal val requestTracker: DoubleAuthCoordinator,
    internal val balancerWebSocketManager: BalancerWebSocketManager,
) : ViewModel() {

    /** Watches the pending requests for the one this screen answers. */
    var pushResponseJob: Job? = null

    /** The request this screen answers; null until it is found among the pending ones. */
    val pendingRequest = MutableStateFlow<DoubleAuthRequest?>(null)

    /** The request's code as an image (base64 in verificationIdentifier); null when it can't be read. */
    val qrCodeFlow: StateFlow<Bitmap?> = pendingRequest
        .map { request -> request?.let { decode(it.verificationIdentifier) } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The request event that watchRequestDelay posts once its wait is over. */
    val requestEvent = MutableLiveData<Event<Unit>>()

    /** Posted once the request is gone (answered elsewhere or expired): the screen gives way to the app. */
    val events = MutableLiveData<Event<Close>>()

    object Close {
        fun mainActivityIntent(context: Context): Intent? =
            context.packageManager.getLaunchIntentForPackage(context.packageName)
    }

    private fun decode(identifier: String): Bitmap? = try {
        Base64.decode(identifier, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
    } catch (e: Throwable) {
        null
    }
}
