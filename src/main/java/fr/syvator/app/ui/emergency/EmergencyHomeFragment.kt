package fr.syvator.app.ui.emergency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.cookie.CookieSharedPreferencesHelper
import app.form.pager.AppTheme
import app.storage.Environment
import app.ui.screens.EmergencyHomeFragmentBase
import app.ui.screens.EnvironmentState
import app.ui.screens.EnvironmentViewModel
import app.ui.screens.FormFieldConfigurer
import app.ui.screens.PaddingScript
import app.ui.screens.WebViewOrMessagesAction
import com.google.accompanist.web.rememberWebViewState
import kotlinx.collections.immutable.toImmutableMap
import network.environmentHeaders
import javax.inject.Inject

/**
 * A team's emergency home ("team" argument): the emergency planning page in a web view
 * (EmergencyThemeContent), with the headers and cookie that WebViewFragment gives its pages. The
 * fragment component injects [cookiePrefs].
 */
class EmergencyHomeFragment : EmergencyHomeFragmentBase() {

    @Inject
    lateinit var cookiePrefs: CookieSharedPreferencesHelper

    private val vm: EnvironmentViewModel by viewModels()

    /**
     * The script added at document start (WebViewOrMessagesAction kind 0): the app's web-view script of
     * this package, which the Horus Health web view adds too, and which routes the page's
     * messages to the [bridgeName] bridge.
     */
    val injectedScript: String get() = PaddingScript.script

    /** The name the message listener is registered under, the one every web screen of the app gives. */
    val bridgeName: String get() = "pandalabAndroid"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                val state by vm.state.collectAsStateWithLifecycle()
                val url = remember { Environment.emergencyUrl(state.pdlb) }
                val headers = (environmentHeaders(state.environment) + ("Cookie" to cookiePrefs.buildCookieHeader(url))).toImmutableMap()
                val webViewState = rememberWebViewState(url = url, additionalHttpHeaders = headers)
                // False keeps the loading overlay shown until the page posts "formLoaded" or the user forces it.
                val formLoaded = remember { mutableStateOf(false) }
                AppTheme(false) {
                    EmergencyThemeContent(webViewState, state, formLoaded)
                }
            }
        }

    /** Sets the created web view up: JavaScript, storage, user agent, the script and the message bridge. */
    fun onWebViewCreated(webView: WebView, uiState: EnvironmentState, formLoaded: MutableState<Boolean>) {
        WebViewOrMessagesAction(uiState, this, formLoaded, 0).invoke(webView)
    }

    /** Removes the message bridge from the released web view. */
    fun onWebViewDisposed(webView: WebView) {
        FormFieldConfigurer(0).invoke(webView)
    }
}
