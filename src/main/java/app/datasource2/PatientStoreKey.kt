package app.datasource2

/** The same key as [PainCarePatientKey]: team slug, chan slug and the patient's own slug. */
typealias PatientStoreKey = PainCarePatientKey
