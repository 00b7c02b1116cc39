package app.storage

/** What MutableBufferedSharedFlow keeps of the values emitted while nobody collects. */
enum class BufferMode {
    /** Only the latest value. */
    SingleValue,
}
