package app.repository

/** The reporting calls' repository, under the name the report and feedback calls use. */
typealias ReporterRepository = RepositoryHolder
