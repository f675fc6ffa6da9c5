/*
 * Adapts a java.io.OutputStream to okio's Sink. write drains the requested count from the Buffer
 * into the stream in chunks, checking the timeout before each chunk. flush and close go straight
 * to the stream.
 */
package okio

import java.io.OutputStream

internal class OutputStreamSink(
        val out: OutputStream,
        val timeout: Timeout
) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        // A byteCount of 0 passes this check and writes nothing.
        if (byteCount < 0 || byteCount > source.size) throw ArrayIndexOutOfBoundsException("size=${source.size} byteCount=$byteCount")
        // For example, byteCount 20000 is sent as 8192, 8192 and 3616 bytes, with the timeout
        // checked three times.
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            // At most one segment's worth is copied per pass; Buffer.writeTo returns emptied
            // segments to the pool.
            val toCopy = minOf(remaining, 8192L)
            source.writeTo(out, toCopy)
            remaining -= toCopy
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun timeout(): Timeout = timeout

    override fun toString() = "sink($out)"
}
