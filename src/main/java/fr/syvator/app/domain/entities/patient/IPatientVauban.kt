/*
 * Extends IPatient with a stay number and an optional ExternalConnection.
 */
package fr.syvator.app.domain.entities.patient

interface IPatientVauban : IPatient {
    val stayNumber: String?
    val externalConnection: ExternalConnection?
}
