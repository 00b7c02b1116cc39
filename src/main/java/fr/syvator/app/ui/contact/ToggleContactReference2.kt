/*
 * Adapts the view model's toggleContact into a one-argument function object that forwards each
 * aggregated contact unchanged.
 */
package fr.syvator.app.ui.contact

import fr.syvator.app.domain.entities.AggregatedContact

internal class ToggleContactReference2(
    private val viewModel: ContactHomeViewModel,
) : Function1<AggregatedContact, Unit> {
    override fun invoke(p0: AggregatedContact) {
        viewModel.toggleContact(p0)
    }
}
