package fr.syvator.app.domain.entities

/**
 * The identifier the user typed on the first auth screen.
 */
data class ConnectRequestBody(
    val code: String
)
