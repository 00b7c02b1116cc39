package app.forms2

import androidx.navigation.NavController

/**
 * The register screen's actions as RegisterUiLambda (kind 0) takes them: [navigator] is the register
 * graph's NavController (as [ComponentContainer] holds it), which a link of the screen opens a route
 * through.
 */
class RegisterScreenActions(val navigator: NavController)
