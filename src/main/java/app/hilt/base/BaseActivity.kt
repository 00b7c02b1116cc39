package app.hilt.base

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import app.lambdas.LazyInitializer
import app.lazy.Lazies
import app.navigation2.Router
import app.forms2.RegisterContract
import app.share.ShareActivityContract
import app.account.team.d_2
import viewhooks.b0_2
import viewhooks.f2_2
import viewhooks.g2_2
import viewhooks.w1_2
import viewhooks.x1_2
import viewhooks.y1_2

open class BaseActivity : InjectedComponentActivity() {
    private val lazyValue by Lazies.create(LazyInitializer(3, this))
    val registerLauncher = registerForActivityResult(
        RegisterContract(),
        RegisterResultCallback(this)
    )

    val shareLauncher = registerForActivityResult(
        ShareActivityContract(),
        ResultCallbacks(0, this)
    )
    lateinit var router : Router

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // Styles from the configuration at creation; later switches arrive through
        // onNightModeChanged.
        applyStatusBarStyle(resources.configuration.uiMode)
    }

    /**
     * final so subclasses cannot skip restyling when the night mode changes.
     */
    final override fun onNightModeChanged(mode : Int) {
        applyStatusBarStyle(mode)
    }

    /**
     * Uses light status bar and navigation bar appearance unless [uiMode] is night mode,
     * through the insets controller matching the API level.
     */
    fun applyStatusBarStyle(uiMode : Int) {
        // Masks uiMode so only the night bits count; UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED
        // both give the light style.
        val darkMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        val wrapper = b0_2(window.decorView)
        // Checked from the newest API level down, so each device takes the first branch whose
        // level it meets; levels below M take the last.
        val controller : d_2 = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ->
                g2_2(window, wrapper)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> f2_2(window, wrapper)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> y1_2(window, wrapper)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
                x1_2(window, wrapper)
            else -> w1_2(window, wrapper)
        }
        controller.i(!darkMode)
        controller.j(!darkMode)
    }
}
