/*
 * Maps each certification modal constant to its raw slug string.
 */
package fr.syvator.app.domain.entities

enum class CertificationModalSlug(val slug: String) {
    Silver("silver"),
    Tesis("e-sante-ocean-indien")
}
