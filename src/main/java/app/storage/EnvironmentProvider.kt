/*
 * Builds the device's description once, when constructed, from the Build fields, the system's
 * device-name setting and the screen size, and holds it in a state flow that every getter reads.
 */
package app.storage

import android.content.Context
import android.os.Build
import android.provider.Settings
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the device's description that requests send (model, name, system version, screen).
 */
class EnvironmentProvider(context: Context) {

    /**
     * The screen is width by height in pixels, such as "1080x2400"; a null model or release
     * becomes "".
     */
    val deviceEnvironment = MutableStateFlow(
        DeviceEnvironment(
            deviceModel = Build.MODEL ?: "",
            deviceName = Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME),
            systemVersion = Build.VERSION.RELEASE ?: "",
            screen = context.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }
        )
    )

    fun get(): DeviceEnvironment = deviceEnvironment.value

    /**
     * Same value as [get], as is getDeviceEnvironment.
     */
    fun getEnvironment(): DeviceEnvironment = get()

    fun getDeviceEnvironment(): DeviceEnvironment = get()
}
