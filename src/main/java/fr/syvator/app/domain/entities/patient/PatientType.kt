/*
 * Lists six patient kinds; declaration order fixes each constant's ordinal.
 */
package fr.syvator.app.domain.entities.patient

enum class PatientType {
    Anthadine,
    Base,
    Generic,
    Horus,
    Survey,
    Vauban,
}
