package app.repository

/** An upload request that could not be built; the avatar screens show it on the field. */
class UploadRequestException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
