package helpers

/** A file could not be written to the app's cache, for example while unpacking an archive. */
class FileCreationException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
