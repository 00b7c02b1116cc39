package fr.syvator.app.ui.media.dicom

import app.hilt.base.ModalActivity
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.webkit.WebSettings
import app.ui.binding.WebCoordinatorBinding
import fr.syvator.app.R
import support.FeatureFlags
import util.PathEntry
import app.render2.InterceptingWebViewClient
import app.ui.imageviewer.NavigationClickListener
import webapi.ForceDarkCompat
import webcompat.AssetLoader
import webcompat.DarkModeCompat
import webfeatures.DarkModeFeatures

class DicomHelpActivity : ModalActivity() {

    private val binding: WebCoordinatorBinding by lazy { WebCoordinatorBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.dicom_help_activity_title)
        setContentView(binding.rootCoordinator)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(this))
        // Only the night bits of uiMode are compared, so the other uiMode bits never affect the
        // dark check.
        val uiModeManager =
            resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val isDarkTheme = uiModeManager == Configuration.UI_MODE_NIGHT_YES
        val settings: WebSettings = binding.webView.settings
        if (isDarkTheme) {
            // Below Q the ALGORITHMIC_DARKENING flag is never read, and only the force-dark flags
            // in applyDarkMode apply.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (FeatureFlags.isEnabled("ALGORITHMIC_DARKENING")) {
                    val darkFeatures = DarkModeFeatures.algorithmicDarkening
                    if (darkFeatures.isWebViewSupported()) {
                        DarkModeCompat.from(settings).allowAlgorithmicDarkening()
                    } else {
                        // If the flag is on but the WebView lacks support, onCreate throws instead
                        // of quietly showing a light page.
                        throw DarkModeFeatures.unsupportedOperation()
                    }
                } else {
                    applyDarkMode(settings)
                }
            } else {
                applyDarkMode(settings)
            }
        }
        // Serves the local assets and resources under the help domain
        val pathHandlers = buildList {
            add(PathEntry("/assets/", AssetLoader.AssetsPathHandler(this@DicomHelpActivity)))
            add(PathEntry("/res/", AssetLoader.ResourcesPathHandler(this@DicomHelpActivity)))
        }
        // Each path entry becomes a matcher bound to the help host, so only /assets/ and /res/
        // under that host are routed to local handlers.
        val assetLoader: AssetLoader = AssetLoader(
            pathHandlers.map { entry ->
                AssetLoader.PathMatcher("help.medicalapp.example", entry.path, entry.handler)
            },
        )
        binding.webView.webViewClient = InterceptingWebViewClient(assetLoader)
        // The host and the /assets/ prefix must match the matchers above, or this page will not be
        // served by the asset loader.
        binding.webView.loadUrl("https://help.medicalapp.example/assets/dicom_help.html")
    }

    companion object {
        @JvmStatic
        fun applyDarkMode(settings: WebSettings) {
            if (FeatureFlags.isEnabled("FORCE_DARK")) {
                val darkFeatures = DarkModeFeatures.forceDark
                if (darkFeatures.isFrameworkSupported()) {
                    ForceDarkCompat.enable(settings)
                } else if (darkFeatures.isWebViewSupported()) {
                    DarkModeCompat.from(settings).enableForceDark()
                } else {
                    throw DarkModeFeatures.unsupportedOperation()
                }
            }
            if (FeatureFlags.isEnabled("FORCE_DARK_STRATEGY")) {
                val features = DarkModeFeatures.forceDarkStrategy
                if (features.isWebViewSupported()) {
                    DarkModeCompat.from(settings).applyDarkeningStrategy()
                } else {
                    throw DarkModeFeatures.unsupportedOperation()
                }
            }
        }
    }
}
