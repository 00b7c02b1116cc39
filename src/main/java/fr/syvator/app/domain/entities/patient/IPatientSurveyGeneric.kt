/*
 * Extends IPatient without adding members, giving it a distinct type.
 */
package fr.syvator.app.domain.entities.patient

interface IPatientSurveyGeneric : IPatient
