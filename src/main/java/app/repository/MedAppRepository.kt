package app.repository

/** The med-app and doctor-slug flows of a team, under the name their screens use. */
typealias MedAppRepository = TeamFlowsBuilder
