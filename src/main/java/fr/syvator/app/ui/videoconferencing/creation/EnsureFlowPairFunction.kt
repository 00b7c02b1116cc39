/*
 * Combines a string and a list into a Pair, doing no other work.
 */
package fr.syvator.app.ui.videoconferencing.creation

internal class EnsureFlowPairFunction {
    suspend operator fun invoke(first: String, second: List<Any?>) = first to second
}
