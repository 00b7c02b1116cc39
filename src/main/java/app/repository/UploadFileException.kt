package app.repository

/** The avatar screens' name for [UploadRequestException]: an upload request that could not be built. */
typealias UploadFileException = UploadRequestException
