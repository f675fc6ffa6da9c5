/*
 * Splits provider operations into batches and applies each one in turn against the app's
 * authority.
 */
package app.provider

import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.Context
import app.fenlevia.network.ObnoNixUris

/**
 * Applies the operations on the app's provider in batches of at most chunkSize, and returns the
 * results of all batches in order.
 */
fun applyBatchInChunks(
    context: Context, chunkSize: Int, operations: ArrayList<ContentProviderOperation>
): Array<ContentProviderResult> {
    val authority = ObnoNixUris.BASE_URI.authority!!
    val results = ArrayList<ContentProviderResult>()
    // For example, 250 operations with chunkSize 100 give batches of 100, 100 and 50, and 250
    // results. A chunkSize below 1 throws, and each batch commits on its own.
    operations.chunked(chunkSize).forEach { chunk ->
        results.addAll(context.contentResolver.applyBatch(authority, ArrayList(chunk)))
    }
    return results.toTypedArray()
}
