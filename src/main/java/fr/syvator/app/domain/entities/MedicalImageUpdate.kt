/*
 * Bundles one MedicalImageModel with a list of MedicalImageSet values.
 */
package fr.syvator.app.domain.entities

data class MedicalImageUpdate(val model: MedicalImageModel, val sets: List<MedicalImageSet>)
