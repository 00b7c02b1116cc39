/*
 * A Moshi adapter that reads a Category from a plain JSON string and writes it back as that
 * string, for values qualified with ProfessionCategory.
 */
package fr.syvator.app.datasource

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import flow.slugify
import fr.syvator.app.domain.entities.Category

object CategoryAdapter {

    @FromJson
    @ProfessionCategory
    fun fromJson(name: String) = Category(slugify(name), name)

    @ToJson
    fun toJson(@ProfessionCategory category: Category) = category.name
}
