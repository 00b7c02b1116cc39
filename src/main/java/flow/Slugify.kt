package flow

import java.text.Normalizer

/**
 * The slug of [text]: accents dropped, lower case, each run of other characters than letters and
 * digits turned into one dash, no dash at either end ("Médecine générale" gives
 * "medecine-generale").
 */
fun slugify(text: String): String =
    Normalizer.normalize(text, Normalizer.Form.NFD)
        .replace(Regex("\\p{Mn}+"), "")
        .lowercase()
        .replace(Regex("[^a-z0-9]+"), "-")
        .trim('-')
