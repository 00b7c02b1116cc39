package fr.syvator.app.ui.team.location

import app.flow.getNavigationController

// Hands the chosen city back to the previous back stack entry and navigates back.
class CityChooseFunction(private val receiver: TeamSettingsLocationFragment) :
    Function1<Pair<String, String>, Unit> {
    override fun invoke(city: Pair<String, String>) {
        // With no controller, the choice is dropped and nothing navigates.
        receiver.getNavigationController()?.let { controller ->
            controller.previousBackStackEntry?.savedStateHandle?.set("cityAndZip", city)
            controller.popBackStack()
        }
    }
}
