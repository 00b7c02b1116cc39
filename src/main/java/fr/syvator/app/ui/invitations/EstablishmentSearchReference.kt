/*
 * Opens an establishment search seeded with the entities already selected. It builds an entity
 * search source for the user and launches SearchEntityClickedContinuation with that source in the
 * view model's scope.
 */
package fr.syvator.app.ui.invitations

import androidx.lifecycle.viewModelScope
import fr.syvator.app.ui.search.SearchSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

internal class EstablishmentSearchReference(
    private val receiver: PrilaTorViewModel
) : () -> Unit {
    override fun invoke() {
        val slugs = receiver.selectedEntities.map { it.ref }
        // The continuation receives this holder, not the source itself, so it reads the holder's
        // element as it stands when it runs.
        val source = Ref.ObjectRef<SearchSource.EntitySearchSource>()
        val userKey = receiver.userKey
        val initialSource = SearchSource.EntitySearchSource(userKey)
        source.element = initialSource
        // The first source is built only to reuse its request, which is copied with the selected
        // refs as its first property.
        val defaultRequest = initialSource.request.copy(slugs)
        source.element = SearchSource.EntitySearchSource(
            userKey,
            "Établissements",
            "Nom de l'établissement",
            defaultRequest
        )

        receiver.viewModelScope.launch(block = SearchEntityClickedContinuation(receiver, source))
    }
}
