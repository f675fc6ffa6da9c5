package headers

import okhttp3.Headers
import okhttp3.internal.addHeaderLenient
import okio.BufferedSource
import java.io.EOFException

/**
 * Headers
 */
class HeaderReader(
  val source: BufferedSource,
) {
  /**
   * One budget for the whole header block, shared across calls and reduced line by line.
   */
  var headerLimit = HEADER_LIMIT

  @Throws(EOFException::class)
  fun readHeaders(): Headers {
    val headersBuilder = Headers.Builder()

    while (true) {
      // Throws EOFException if no line end appears within the remaining budget.
      val line = source.readUtf8LineStrict(headerLimit)
      // The line terminator is not charged against the budget.
      headerLimit -= line.length.toLong()

      // an empty line ends the headers
      if (line.isEmpty()) return headersBuilder.build()

      // search from 1 so that a leading ':' is not taken as the separator
      val index = line.indexOf(':', 1)
      if (index != -1) {
        addHeaderLenient(headersBuilder, line.substring(0, index), line.substring(index + 1))
      } else if (line[0] == ':') {
        addHeaderLenient(headersBuilder, "", line.substring(1))
      } else {
        // A line with no colon is stored whole under an empty name.
        addHeaderLenient(headersBuilder, "", line)
      }
    }
  }

  companion object {
    /**
     * Headers must not be longer than 256 KiB in total
     */
    private const val HEADER_LIMIT = 256L * 1024
  }
}
