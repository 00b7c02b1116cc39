package fr.syvator.app.domain.entities

class NewEntityRequest {
    /**
     * Referenced as NewEntityRequest.NewEntity; the outer class holds no state.
     */
    data class NewEntity(
        val name: String
    )
}
