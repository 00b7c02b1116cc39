package fr.syvator.app.domain.entities.search

/**
 * An item of the patient folder list, the type argument of [SlPatientFolderListResponse]'s results. No
 * source reads a field of it, so it declares none.
 */
class PatientFolder
