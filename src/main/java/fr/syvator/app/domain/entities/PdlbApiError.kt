/*
 * Models an API error as either a bare string or a structured error, exposing message, name and
 * type the same way for both variants.
 */
package fr.syvator.app.domain.entities

sealed class PdlbApiError {
    abstract val message: String?
    abstract val name: String?
    abstract val type: String?

    data class Simple(val error: String) : PdlbApiError() {
        override val message: String = error
        // A plain string error carries no name or type.
        override val name: String? = null
        override val type: String? = null
    }

    data class Complex(val error: Error) : PdlbApiError() {
        override val message: String? = error.message
        override val name: String? = error.name
        override val type: String? = error.type
        data class Error(
            val type: String?,
            val message: String?,
            val name: String?,
        )
    }
}
