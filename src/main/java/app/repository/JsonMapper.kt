package app.repository

/**
 * The name most repositories extend and call [BaseRepository.runInDispatcher] through; the same
 * class as [BaseRepository].
 */
typealias JsonMapper = BaseRepository
