package app.networking

/**
 * The sockets send their JSON as its UTF-8 bytes read as Latin-1; a frame that comes back that
 * way is decoded to its text (CharsetUtils.normalize). A frame holding characters beyond Latin-1,
 * or whose bytes are not UTF-8 (decoded with replacement characters), is already text and is
 * returned as it is.
 */
fun String.toRawJson(): String {
    if (any { it.code > 0xFF }) return this
    val text = CharsetUtils.normalize(this)
    return if ('\uFFFD' in text) this else text
}
