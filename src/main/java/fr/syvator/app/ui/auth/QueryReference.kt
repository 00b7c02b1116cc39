/*
 * Forwards a query string to AuthViewModel.setQuery as a one-argument callback.
 */
package fr.syvator.app.ui.auth

class QueryReference(
    private val receiver: AuthViewModel,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        receiver.setQuery(
            newQuery = p1,
        )
    }
}
