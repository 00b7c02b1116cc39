package app.storage

/** What AppModalManager reports as closed: one modal by id, or all of them. */
sealed interface ImageDecoder2 {
    data class ModalClosed(val id: String) : ImageDecoder2

    data object ClearAll : ImageDecoder2
}
