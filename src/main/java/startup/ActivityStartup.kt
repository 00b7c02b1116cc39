package startup

import android.app.Activity
import appconfig.dynamicColorsEnabled
import com.google.android.material.color.DynamicColors

/**
 * Called by an activity before super.onCreate, as MainActivity does there: the device's dynamic
 * colours when the account's setting asks for them.
 */
object ActivityStartup {
    @JvmStatic
    fun beforeCreate(activity: Activity) {
        if (dynamicColorsEnabled) {
            DynamicColors.applyToActivityIfAvailable(activity)
        }
    }
}
