package app.repository

internal suspend fun loadModuleDefinitions(repository: PatientRepository, patientId: String) =
    repository.runInDispatcher { repository.requireTeam(patientId).getSurveyModuleDefinitions() }
