package fr.syvator.app.ui.videoconferencing.creation

import android.os.Bundle
import app.support.VideoConferencingDetailsFragmentArgs

/** The details screen's arguments as its navigation destination reads them ("team", "id"). */
fun VideoConferencingDetailsFragmentArgs.toBundle(): Bundle {
    val result = Bundle()
    result.putString("team", team)
    result.putString("id", id)
    return result
}
