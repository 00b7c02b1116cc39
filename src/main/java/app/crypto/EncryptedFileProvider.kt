/*
 * Opens files by name: journal and journal.tmp go through the superclass's l and m unchanged, and
 * every other file goes through EncryptedFileWriter or EncryptedFileReader, keyed with the
 * attachment secret read on each call.
 */
package app.crypto

import prilator.f_2
import fr.syvator.app.crypto.AttachmentSecretStore
import image.decode.EncryptedFileReader
import image.decode.EncryptedFileWriter
import lp.c0_2
import lp.k0_2
import lp.m0_2
import lp.n_2
import lp.o_2

// The cache journal stays in plain form; every other file goes through the attachment secret.
class EncryptedFileProvider(
   private val attachmentSecretProvider: AttachmentSecretStore,
) : o_2(n_2.a) {
   override fun l(file: c0_2): k0_2 =
      if (file.h() == "journal" || file.h() == "journal.tmp") {
         super.l(file)
      } else {
         file.m().let {
            // Only the second element of the pair from EncryptedFileWriter.open is passed on.
            f_2.l(EncryptedFileWriter.open(attachmentSecretProvider.secret, it).second)
         }
      }

   override fun m(file: c0_2): m0_2 =
      if (file.h() == "journal" || file.h() == "journal.tmp") {
         super.m(file)
      } else {
         f_2.n(EncryptedFileReader.open(attachmentSecretProvider.secret, file.m()))
      }
}
