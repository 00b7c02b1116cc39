package app.api

import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import xo.d0_2
import app.annotations.a_2
import app.annotations.i
import app.annotations.o_2

interface EphemeralUploadApi {
    /**
     * The only call taking the Authorization value per call. Its path starts with api/.
     */
    @o_2("api/ephemeral/upload/")
    suspend fun uploadEphemeral(
        @i("Authorization") token: String,
        @a_2 body: d0_2
    ): EphemeralUploadResponse
}
