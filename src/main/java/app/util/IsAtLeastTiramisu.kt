package app.util

import android.os.Build

/** True on Android 13 (API 33) and later. */
val isAtLeastTiramisu: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
