package app.thread

import app.chat.AttachmentMessageJob

/** An attachment send job under the id that JobManager2 keeps it by. */
class AttachmentJobWrapper(val id: String, val job: AttachmentMessageJob)
