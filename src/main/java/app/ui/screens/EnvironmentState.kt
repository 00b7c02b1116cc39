/*
 * Pairs the device environment with a production URL that may be null.
 */
package app.ui.screens

import app.storage.DeviceEnvironment

data class EnvironmentState(val environment: DeviceEnvironment, val pdlb: String?)
