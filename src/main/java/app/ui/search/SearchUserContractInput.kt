package app.ui.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the user search screen is opened with: the team searched in and the user slugs it leaves out. */
@Parcelize
data class SearchUserContractInput(
    val team: String,
    val excluded: List<String> = emptyList(),
) : Parcelable
