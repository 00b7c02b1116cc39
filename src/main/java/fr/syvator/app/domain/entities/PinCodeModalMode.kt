/*
 * Enumerates two PIN modal modes, Lock and Set.
 */
package fr.syvator.app.domain.entities

enum class PinCodeModalMode {
    Lock,
    Set,
}
