/*
 * Pairs an action name with string parameters, which default to an empty map.
 */
package fr.syvator.app.domain.entities

data class SsoActionRequest(val action: String, val parameters: Map<String, String> = emptyMap())
