/*
 * Holds a category's slug and display name as a plain value type.
 */
package fr.syvator.app.domain.entities

data class Category(
    val slug: String,

    val name: String
){
}
