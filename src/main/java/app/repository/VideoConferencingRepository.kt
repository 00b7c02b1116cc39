package app.repository

/** The name the conference screens and pieces use for [VideoConferenceRepository]; the same class. */
typealias VideoConferencingRepository = VideoConferenceRepository
