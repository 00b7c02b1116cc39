/*
 * Reads the message-type sheet's "type" argument back out of the navigation bundle it was opened
 * with. fromBundle is the only way in: it returns the args, or throws IllegalArgumentException
 * when the key is absent or holds null, instead of falling back to a default.
 */
package chatbase

import android.os.Bundle
import androidx.navigation.NavArgs
import fr.syvator.app.domain.entities.search.SearchMessageType

/**
 * The message-type sheet's argument (nav_graph.xml, search_message_type_bottom_sheet): the type
 * selected when it opens, written under "type" by ActionChatSearchFragmentToSearchMessageTypeBottomSheet.
 */
data class SearchMessageTypeBottomSheetArgs(val type: SearchMessageType) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchMessageTypeBottomSheetArgs {
            // Sets the bundle's class loader first, so the stored value can be unmarshalled with
            // this app's classes before get reads it.
            bundle.classLoader = SearchMessageTypeBottomSheetArgs::class.java.classLoader
            // An absent key and a key holding null are two separate failures, checked in this
            // order.
            if (!bundle.containsKey("type")) {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            // If a value of another type sits under "type", the cast throws ClassCastException
            // rather than IllegalArgumentException.
            @Suppress("DEPRECATION")
            val type = bundle.get("type") as SearchMessageType?
                ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            return SearchMessageTypeBottomSheetArgs(type)
        }
    }
}
