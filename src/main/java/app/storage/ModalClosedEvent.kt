package app.storage

/** What AppModalManager reports as closed: one modal by id, or all of them. */
sealed interface ModalClosedEvent {
    data class ModalClosed(val id: String) : ModalClosedEvent

    data object ClearAll : ModalClosedEvent
}
