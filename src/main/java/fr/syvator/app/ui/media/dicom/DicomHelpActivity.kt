/*
 * Shows a help page in a WebView inside a modal activity, loading an HTML file from the app's
 * assets through a WebViewAssetLoader bound to an https host, so the page is served as if from a
 * web origin. When the system is in night mode, it uses algorithmic darkening where the device
 * runs API 29 or later and the WebView supports it; otherwise it falls back to the force-dark
 * settings in applyDarkMode. The loader is handed to an InterceptingWebViewClient, which is
 * installed before loadUrl so the very first request already goes through it.
 */
package fr.syvator.app.ui.media.dicom

import app.hilt.base.ModalActivity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import app.ui.binding.WebCoordinatorBinding
import fr.syvator.app.R
import app.render2.InterceptingWebViewClient
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewAssetLoader
import androidx.webkit.WebViewFeature

class DicomHelpActivity : ModalActivity() {

    /**
     * Inflated on first access, which happens at setContentView in onCreate, so the toolbar and
     * WebView exist before they are configured.
     */
    private val binding: WebCoordinatorBinding by lazy { WebCoordinatorBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.dicom_help_activity_title)
        setContentView(binding.rootCoordinator)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { finish() }
        val uiModeManager =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkTheme = uiModeManager == Configuration.UI_MODE_NIGHT_YES
        val settings: WebSettings = binding.webView.settings
        if (isDarkTheme) {
            // Below API 29, or when the WebView lacks ALGORITHMIC_DARKENING, the force-dark path
            // is used instead; in light mode neither runs and the page keeps its own colors.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (WebViewFeature.isFeatureSupported(WebViewFeature.ALGORITHMIC_DARKENING)) {
                    WebSettingsCompat.setAlgorithmicDarkeningAllowed(settings, true)
                } else {
                    applyDarkMode(settings)
                }
            } else {
                applyDarkMode(settings)
            }
        }
        // Serves the local assets and resources under the help domain
        // Each path handler is bound to the help host, so only /assets/ and /res/ under that host
        // are routed to local handlers.
        val assetLoader: WebViewAssetLoader = WebViewAssetLoader.Builder()
            .setDomain("help.medicalapp.example")
            .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(this@DicomHelpActivity))
            .addPathHandler("/res/", WebViewAssetLoader.ResourcesPathHandler(this@DicomHelpActivity))
            .build()
        // The client is set before the URL is loaded so that requests to the help host are
        // answered from the local handlers.
        binding.webView.webViewClient = InterceptingWebViewClient(assetLoader)
        binding.webView.loadUrl("https://help.medicalapp.example/assets/dicom_help.html")
    }

    companion object {
        /**
         * Each setting is applied only if the WebView reports that feature; on a WebView with
         * neither, nothing changes and the page stays light. The web-theme-only strategy darkens
         * the page only through its own dark styles, without the WebView recoloring it.
         */
        @JvmStatic
        fun applyDarkMode(settings: WebSettings) {
            // WebSettingsCompat uses the framework's force dark where it exists, else the WebView's.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                @Suppress("DEPRECATION")
                WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)
            }
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                @Suppress("DEPRECATION")
                WebSettingsCompat.setForceDarkStrategy(settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY)
            }
        }
    }
}
