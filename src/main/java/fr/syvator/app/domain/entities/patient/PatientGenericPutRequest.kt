/*
 * Wraps a single PatientGenericRequest in a data property.
 */
package fr.syvator.app.domain.entities.patient

data class PatientGenericPutRequest(val data: PatientGenericRequest)
