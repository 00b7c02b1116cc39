package app.repository

/** The reference data (medical encyclopedia, cities, professions); the same class as [ProfessionStoreProvider]. */
typealias MedicalEncyclopediaRepository = ProfessionStoreProvider
