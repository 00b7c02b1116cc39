/*
 * Lists two modules, each paired with a lowercase string held in module.
 */
package fr.syvator.app.domain.entities.patient

enum class PatientObsModule(val module: String) {
  Anthadine("anthadine"),

  Vauban("vauban")
}
