package app.forms2

import androidx.navigation.NavController

/**
 * Holder that the register screens' callbacks navigate through: [dataSource] is the register
 * graph's NavController.
 */
class ComponentContainer(@JvmField val dataSource: NavController)
