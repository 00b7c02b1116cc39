package app.ui.screens

import app.storage.DeviceEnvironment

data class State(val environment: DeviceEnvironment, val pdlb: String?)
