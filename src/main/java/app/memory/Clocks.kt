/*
 * Exposes the wall-clock source as a function value for callers.
 */
package app.memory

internal object Clocks {
    val currentTimeMillis: () -> Long = System::currentTimeMillis
}
