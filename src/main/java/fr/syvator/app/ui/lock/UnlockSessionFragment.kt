package fr.syvator.app.ui.lock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.flow.isBiometricAvailable
import app.form.pager.AppTheme
import app.ui.lock.UnlockSessionFragmentBase
import fr.syvator.app.R

/**
 * The locked session's screen: the PIN field and, where the device has biometry and the session
 * keeps a PIN code for it, the fingerprint prompt, whose success unlocks with that stored code.
 */
class UnlockSessionFragment : UnlockSessionFragmentBase() {

    internal val viewModel: UnlockSessionViewModel by viewModels()

    /** Whether the device offers biometric authentication; read when the fragment is created. */
    internal val isBiometryAvailable = mutableStateOf(false)

    lateinit var biometricPrompt: BiometricPrompt

    val promptInfo: BiometricPrompt.PromptInfo by lazy {
        BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.unlock_session_fragment_unlock_using_fingerprint))
            .setNegativeButtonText(getString(android.R.string.cancel))
            .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isBiometryAvailable.value = isBiometricAvailable()
        // Errors and failed attempts leave the PIN field as the way in.
        biometricPrompt = BiometricPrompt(
            this,
            ContextCompat.getMainExecutor(requireContext()),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    viewModel.dispatch(UnlockEvent.OnBiometrySuccess)
                }
            },
        )
    }

    /** Opens the system's biometric prompt. */
    fun showBiometryPrompt() {
        biometricPrompt.authenticate(promptInfo)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val state by viewModel.state.collectAsStateWithLifecycle()
                val error by viewModel.errors.collectAsStateWithLifecycle()
                val onAction = remember(viewModel) { viewModel::dispatch }
                AppTheme(false) {
                    UnlockScreenComposable(
                        snackbarEvent = error,
                        fragment = this@UnlockSessionFragment,
                        state = state,
                        onAction = onAction,
                    )
                }
            }
        }
}
