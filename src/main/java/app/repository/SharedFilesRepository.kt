package app.repository

/** The name the shared-files screens and pieces use for [ApiStoreRepository]; the same class. */
typealias SharedFilesRepository = ApiStoreRepository
