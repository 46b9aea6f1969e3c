/*
 * Maps response-cache keys onto an LruJournal directory and wraps its snapshots and editors, so
 * callers see each entry as a metadata path and a data path. get and edit pass the key through
 * hashKey first, so the journal never receives the raw key. A snapshot can open an editor, and
 * committing that editor yields a new snapshot, which lets an entry be read, rewritten and read
 * again.
 */
package app.cache

import mw.CoroutineDispatcher
import ux.ByteString
import ux.FileSystem
import ux.Path

class DiskResponseCache(
    val maxSize: Long,
    val directory: Path,
    private val fileSystem: FileSystem,
    cleanupDispatcher: CoroutineDispatcher
) : ResponseCache {
    companion object;

    override fun getFileSystem(): FileSystem = fileSystem

    private val journal = LruJournal(
        fileSystem = fileSystem,
        directory = directory,
        cleanupDispatcher = cleanupDispatcher,
        maxSize = maxSize,
        appVersion = 1,
        valueCount = 2
    )

    private fun hashKey(key: String): String = ByteString.d.d(key).O().w()

    /**
     * Yields null whenever the journal has nothing for the transformed key.
     */
    override fun get(key: String): ResponseCache.CacheSnapshot? =
        journal.get(hashKey(key))?.let { DiskCacheSnapshot(it) }

    override fun edit(key: String): ResponseCache.CacheEditor? =
        journal.edit(hashKey(key))?.let { DiskCacheEditor(it) }

    private class DiskCacheSnapshot(private val snapshot: LruJournal.LruSnapshot) : ResponseCache.CacheSnapshot {
        override fun getMetadata(): Path = snapshot.getSource(0)
        override fun getData(): Path = snapshot.getSource(1)
        override fun edit(): DiskCacheEditor? = snapshot.edit()?.let { DiskCacheEditor(it) }
        override fun close() = snapshot.close()
    }

    private class DiskCacheEditor(private val editor: LruJournal.LruEditor) : ResponseCache.CacheEditor {
        override fun getMetadata(): Path = editor.getSource(0)
        override fun getData(): Path = editor.getSource(1)
        override fun commit(): DiskCacheSnapshot? = editor.commit()?.let { DiskCacheSnapshot(it) }
        override fun abort() = editor.abort()
    }
}
