/*
 * Defines one-shot effects; the pin sheet fragment dismisses itself on Dismiss.
 */
package app.ui.lock

sealed class ModalEffect {
    data object Dismiss : ModalEffect()
}
