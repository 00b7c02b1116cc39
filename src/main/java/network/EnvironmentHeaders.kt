package network

import app.storage.DeviceEnvironment

/** The headers that describe the app and the device, as every API request sends them. */
fun environmentHeaders(environment: DeviceEnvironment): Map<String, String> = mapOf(
    "User-Agent" to environment.sanitizedUserAgent,
    "X-DrPanda-Android-Version" to "5.0.24",
    "X-DrPanda-Build-Type" to "release",
    "X-DrPanda-Screen" to environment.screen,
)
