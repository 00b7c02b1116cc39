package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import results.Resource

/**
 * The progress of a running upload (fr.syvator.app.ui.patient.PatientDetailsContent's upload
 * slot): the sent share while bytes go out, an open-ended bar once the file is sent and the rest
 * of the upload runs, nothing for a failed one.
 */
@Composable
fun UploadProgress(upload: Resource<*>) {
    when (upload) {
        is Resource.ResourceProgress -> LinearProgressIndicator(
            progress = { upload.progress.getPercent() / 100f },
            modifier = Modifier.fillMaxWidth(),
        )
        is Resource.ResourceSuccess -> LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        is Resource.ResourceError -> Unit
    }
}
