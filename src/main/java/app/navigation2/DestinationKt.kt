/*
 * Maps each Destination2 to its title string, an optional icon and its route text. No when has an
 * else branch, so a new subclass must be added to all three.
 */
package app.navigation2

import fr.syvator.app.R

internal fun Destination2.titleRes() = when (this) {
  is Destination2.About -> R.string.about
  is Destination2.Help -> R.string.help
  is Destination2.Ncbi -> R.string.search_type_ncbi
  is Destination2.RadiologyHelp -> R.string.med_app_radiology
  is Destination2.SearchHome -> R.string.search
  is Destination2.Snooze -> R.string.activity_snooze_label
  is Destination2.Drug -> R.string.activity_drug_label
  is Destination2.Status -> R.string.activity_status_label
}

/**
 * Snooze and Status return null, so callers must handle a missing icon.
 */
internal fun Destination2.iconRes(): Int? = when (this) {
  is Destination2.About -> R.drawable.pl_icon_file_code
  is Destination2.Help -> R.drawable.pl_icon_help
  is Destination2.Ncbi -> R.drawable.pl_icon_microscope
  is Destination2.RadiologyHelp -> R.drawable.pl_icon_nuclear
  is Destination2.SearchHome -> R.drawable.pl_icon_search
  is Destination2.Snooze -> null
  is Destination2.Drug -> R.drawable.pl_icon_pills
  is Destination2.Status -> null
}

/**
 * Team-scoped routes start with the team. For example, SearchHome("t") gives "t/search-home", and
 * a Drug with teamSlug t, category c and id 1 gives "t/drug/c/1". A null Ncbi id appears as the
 * text null.
 */
internal fun Destination2.toRoute(): String = when (this) {
  is Destination2.About -> "about"
  is Destination2.Help -> "help"
  is Destination2.Ncbi -> "$team/ncbi/$id"
  is Destination2.RadiologyHelp -> "$team/radiology-help"
  is Destination2.SearchHome -> "$team/search-home"
  is Destination2.Snooze -> "$team/snooze"
  is Destination2.Drug -> "${args.teamSlug}/drug/${args.category}/${args.id}"
  is Destination2.Status -> "status"
}
