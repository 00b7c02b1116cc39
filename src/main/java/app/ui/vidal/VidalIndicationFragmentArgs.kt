/*
 * Holds four navigation arguments and converts them to and from a Bundle under the keys team,
 * title, groupId and indicationId, so toBundle output read back by fromBundle yields an equal
 * object. fromBundle throws IllegalArgumentException for any missing key and for a null team or
 * title. IndicationResultCoroutine treats -1 in groupId or indicationId as absent.
 */
package app.ui.vidal

import android.os.Bundle

data class VidalIndicationFragmentArgs(
    val team : String,
    val title : String,
    val groupId : Int,
    val indicationId : Int,
) : androidx.navigation.NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("team", this.team)
        result.putString("title", this.title)
        result.putInt("groupId", this.groupId)
        result.putInt("indicationId", this.indicationId)
        return result
    }
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): VidalIndicationFragmentArgs {
            // The class loader is set before any value is read, so unparcelling uses the loader
            // that loaded this class.
            bundle.setClassLoader(VidalIndicationFragmentArgs::class.java.classLoader)
            val __team: String?
            if (!bundle.containsKey("team")) {
                throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
            } else {
                __team = bundle.getString("team")
                if (__team == null) {
                    throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value.")
                }
            }
            val __title: String?
            if (!bundle.containsKey("title")) {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            } else {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            }
            // getInt returns 0 for a missing key, so presence is checked first to make an absent
            // id an error rather than 0.
            if (!bundle.containsKey("groupId")) {
                throw IllegalArgumentException("Required argument \"groupId\" is missing and does not have an android:defaultValue")
            }
            val groupId = bundle.getInt("groupId")
            if (!bundle.containsKey("indicationId")) {
                throw IllegalArgumentException("Required argument \"indicationId\" is missing and does not have an android:defaultValue")
            }
            val indicationId = bundle.getInt("indicationId")
            // Named arguments keep groupId and indicationId in their places even though they are
            // listed in a different order from the constructor's.
            return VidalIndicationFragmentArgs(
                team = __team,
                title = __title,
                indicationId = indicationId,
                groupId = groupId
            )
        }
    }

}
