package appconfig

import app.form.pager.SharedFlags

/** Whether screens take the device's dynamic colours: the signed-in account's setting. */
val dynamicColorsEnabled: Boolean
    get() = SharedFlags.useDynamicColors.value
