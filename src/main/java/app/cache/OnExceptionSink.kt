/*
 * Wraps a sink so that IOExceptions from write, flush and close go to the onException callback
 * instead of being thrown. After any failure, later writes are discarded, while flush and close
 * are still forwarded and can report again.
 */
package app.cache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

class OnExceptionSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {
    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        // If we failed on a previous thing, ignore it and drop the data
        if (failed) {
            // Skipping consumes the bytes from source, as a successful write would, so the
            // caller's buffer does not keep them.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
