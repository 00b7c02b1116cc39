/*
 * Plain JUnit checks of how AppError, Outcome and Resource produce messages and convert into one
 * another, with no Android or backend setup.
 */
package results

import fr.syvator.app.domain.entities.PdlbApiError
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

class ResultsTest {

    /**
     * The error is a 403 with body "{}" and no media type.
     */
    private fun httpError(): HttpException =
        HttpException(Response.error<Any>(403, "{}".toResponseBody(null)))

    @Test
    fun apiErrorPrefersTheServerMessageThenTheException() {
        val withBody = AppError.ApiError(httpError(), PdlbApiError.Simple("Forbidden team"))
        assertEquals("Forbidden team", withBody.errorMessage())

        val noBody = AppError.ApiError(httpError(), null)
        // With no server error, the message falls back to the HttpException's own, which for
        // Response.error is "HTTP 403 Response.error()".
        assertEquals("HTTP 403 Response.error()", noBody.errorMessage())
    }

    @Test
    fun outcomeConvertsToTheMatchingResource() {
        assertEquals(Resource.ResourceSuccess(3), Outcome.OutcomeSuccess(3).toResource())

        val error = AppError.NetworkError(IOException("offline"))
        val failed: Outcome<Int> = Outcome.OutcomeError(error)
        // assertSame checks identity: the Resource carries the very same error object.
        assertSame(error, (failed.toResource() as Resource.ResourceError).error)
        assertNull(failed.dataOrNull)
        assertEquals("offline", failed.errorMessage)
        // A success has no error message.
        assertNull(Outcome.OutcomeSuccess(3).errorMessage)
    }
}
