package app.ncbi

/**
 * The base PatientDetailsFormFragment names: the patients fragments' base, [PatientsBaseFragment]
 * (back handling and Hilt's view-model factory, nothing injected).
 */
typealias BaseFragment = PatientsBaseFragment
