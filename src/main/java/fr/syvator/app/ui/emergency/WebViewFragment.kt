/*
 * Hosts a Compose screen that opens a web page at an address built from the view model's pdlb
 * value and the decoded route navigation argument. The request sends the environment headers plus
 * a cookie header from the cookie helper. The view model state is collected with lifecycle
 * awareness and handed to WebViewThemeContent inside AppTheme, along with the web view state and a
 * loaded flag that starts false. On each resume, the toolbar title is set to a fixed
 * medical-emergency label.
 */
package fr.syvator.app.ui.emergency

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.navArgs
import app.cookie.CookieSharedPreferencesHelper
import network.environmentHeaders
import app.ui.screens.EnvironmentViewModel
import app.ui.screens.WebViewFragmentArgs
import app.ui.screens.WebViewFragmentBase
import app.form.pager.AppTheme
import com.google.accompanist.web.rememberWebViewState
import fr.syvator.app.ui.chat.setToolbarTitle
import kotlinx.collections.immutable.toImmutableMap

class WebViewFragment : WebViewFragmentBase() {

    private val navArgs by navArgs<WebViewFragmentArgs>()
    private val vm: EnvironmentViewModel by viewModels()
    /**
     * Must be assigned before the view's content first composes, because buildCookieHeader is
     * called during composition.
     */
    lateinit var cookiePrefs: CookieSharedPreferencesHelper

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // Recomposes when the view model emits, and stops collecting while the lifecycle
                // is below started.
                val state by vm.state.collectAsStateWithLifecycle()
                val onAction = remember(vm) { vm::dispatch }
                val env = state.environment
                val fullUrl = remember {
                    val baseUrl = "https://" + state.pdlb
                    baseUrl + Uri.decode(navArgs.route)
                }

                // 1. Obtenez le cookie unique via le helper
                val cookie = cookiePrefs.buildCookieHeader(fullUrl)

                // 2. Utilisez la fonction helper buildHeaders existante,
                //    et ajoutez le cookie explicitement.
                val allHeaders = (environmentHeaders(env) + (
                    "Cookie" to cookie
                    )).toImmutableMap()

                val webViewState = rememberWebViewState(
                    url = fullUrl, additionalHttpHeaders = allHeaders
                )
                // Starts false and is kept across recompositions of this content.
                val formLoaded = remember { mutableStateOf(false) }

                AppTheme(false) {
                    WebViewThemeContent(
                        webViewState,
                        state,
                        formLoaded,
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the title is restored whenever the user returns to this screen.
        setToolbarTitle("Urgence médicale")
    }

}
