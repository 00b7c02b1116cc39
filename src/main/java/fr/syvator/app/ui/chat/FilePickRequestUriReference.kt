package fr.syvator.app.ui.chat

import android.net.Uri
import kotlin.reflect.KProperty1

/** Reference to [ChatViewModel.FileToUpload.uri]. */
val fileToUploadUri: KProperty1<ChatViewModel.FileToUpload, Uri> = ChatViewModel.FileToUpload::uri
