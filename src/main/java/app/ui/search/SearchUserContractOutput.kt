package app.ui.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user picked on the user search screen, by slug; sent back under the "output" extra. */
@Parcelize
data class SearchUserContractOutput(@JvmField val user: String) : Parcelable
