/*
 * Loads the profession list once, at construction, from a JSON asset named by a string resource.
 * It exposes that list indexed by slug and grouped by category. Parsing uses a Moshi built from
 * the given builder after the category adapter and the Kotlin reflection factory are added to it.
 * A read failure is logged and leaves both maps empty.
 */
package app.datasource2

import android.content.Context
import app.storage.AppResources
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import fr.syvator.app.R
import fr.syvator.app.datasource.CategoryAdapter
import fr.syvator.app.domain.entities.Category
import fr.syvator.app.domain.entities.CategoryComparator
import fr.syvator.app.domain.entities.Profession
import fr.syvator.app.domain.entities.ProfessionComparator
import java.io.IOException
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.toImmutableMap
import okio.buffer
import okio.source
import timber.log.Timber

class ProfessionStore(
    context: Context,
    moshiBuilder: Moshi.Builder,
    resourceHelper: AppResources
) {
    val professions: ImmutableMap<String, Profession>
    val professionsByCategory: ImmutableMap<Category, List<Profession>>

    init {
        // These registrations change the builder passed in, so they also reach any Moshi built
        // from it later.
        moshiBuilder.add(CategoryAdapter)
        moshiBuilder.add(KotlinJsonAdapterFactory())
        val type = Types.newParameterizedType(
            List::class.java,
            Profession::class.java
        )
        val adapter: JsonAdapter<List<Profession>> = moshiBuilder.build()
            .adapter(
                type,
                setOf(),
                null
            )
        val filename = context.getString(R.string.professions_file_url)
        val professions: List<Profession> = try {
            val io = context.assets.open(filename)
            io.source().buffer()
                .use { adapter.fromJson(it) ?: listOf() }
                .sortedWith(ProfessionComparator)
        } catch (e: IOException) {
            Timber.e(e)
            listOf()
        }
        // Both maps are built from the sorted list, so each category's list keeps
        // ProfessionComparator order, and the categories follow CategoryComparator. When two
        // professions share a slug, the last one is kept.
        this.professions = professions.associateBy { it.slug }
            .toImmutableMap()
        this.professionsByCategory = professions.groupBy { it.category }
            .toSortedMap(CategoryComparator)
            .toImmutableMap()
    }

    fun getProfession(slug: String): Profession {
        return professions[slug] ?: professions["autre"]!!
    }
}
