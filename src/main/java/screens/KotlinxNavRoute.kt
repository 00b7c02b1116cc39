package screens

import app.forms2.JoinRoute

/**
 * The register form's route as RegisterDestinationContent reads it: the JoinRoute of the register
 * graph (team and invitation code).
 */
typealias KotlinxNavRoute = JoinRoute

/** The team the form registers for (JoinRoute.team); the form refuses a route without one. */
val JoinRoute.objectId: String?
    get() = team

/** The invitation code handed to the form's view model (JoinRoute.code; empty without one). */
val JoinRoute.routeArgs: String
    get() = code.orEmpty()
