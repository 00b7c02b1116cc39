/*
 * Runs bitmap decodes under a shared limit: a() takes a semaphore permit, then runs
 * BitmapDecodeTask kind 0 inside runInterruptible, so coroutine cancellation can interrupt the
 * blocking decode. Factory makes one semaphore and hands it to every decoder it creates, so
 * maxParallelism caps their concurrent decodes.
 */
package app.decode

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import okio.Buffer
import okio.ForwardingSource
import okio.Source

class BitmapFactoryDecoder(
  val source: o0_2,
  val options: k9.l_2,
  val semaphore: Semaphore,
  val owner: m_2
): j_2 {

  override suspend fun a(): DecodeResult {
    // Limit how many decodes run at the same time.
    semaphore.withPermit {
      return runInterruptible(
        block = BitmapDecodeTask(
          kind = 0,
          input = this@BitmapFactoryDecoder
        )
      ) as DecodeResult
    }
  }

  class Factory(
    maxParallelism: Int,
    val owner: m_2
  ) : j_2.a_2 {

    val semaphore = Semaphore(maxParallelism)

    override fun a(
        r: e9.n_2,
        input: k9.l_2
    ): j_2 = BitmapFactoryDecoder(
        r.a, input, semaphore, owner
    )

    /**
     * Any two Factory instances are equal whatever their parallelism or owner, and hashCode
     * agrees.
     */
    override fun equals(any: Any?): Boolean {
      return any is Factory
    }

    override fun hashCode(): Int = Factory::class.java.hashCode()

  }

  /** Remembers the last exception thrown while reading from the delegate. */
  class ExceptionCapturingSource(
    delegate: Source,
  ): ForwardingSource(delegate) {

    var failure: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long = try {
      super.read(sink, byteCount)
    } catch (e: Exception) {
      // Recorded before rethrowing so callers that only see a null result can still find the
      // error; a later failure overwrites it.
      failure = e
      throw e
    }
  }
}
