package app.repository

/** The team directory's repository; the same class as [DirectoryEntityRepository]. */
typealias DirectoryRepository = DirectoryEntityRepository
