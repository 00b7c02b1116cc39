package filechooser

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment

/**
 * Lets the user pick files for a web page's file input: opens the system picker at once and hands
 * the picked files to [onFilesSelected], or calls [onCancel] when none is picked. [onDismiss]
 * runs whenever the sheet goes away.
 */
class FileChooserBottomSheet : DialogFragment() {
    var onFilesSelected: (List<Uri>) -> Unit = {}
    var onCancel: () -> Unit = {}
    var onDismiss: () -> Unit = {}

    private val picker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isEmpty()) onCancel() else onFilesSelected(uris)
        dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) picker.launch("*/*")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss()
    }

    companion object {
        fun newInstance(): FileChooserBottomSheet = FileChooserBottomSheet()
    }
}
