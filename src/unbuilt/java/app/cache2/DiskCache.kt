/*
 * Backs BaseController with a DiskLruCache whose entries are looked up under hashKey of each
 * caller key, for both edit and get. EditorImpl and SnapshotImpl wrap the cache's editor and
 * snapshot. Both expose metadata at slot 0 and data at slot 1, and each can be turned into the
 * other through newSnapshot and openEditor.
 */
package app.cache2

import Bm.I_2
import on.S_2
import on.h_2
import on.l_2

class DiskCache(
    val maxSize: Long,
    val directory: S_2,
    override val fileSystem: l_2,
    cleanupDispatcher: I_2
) : BaseController {

    private val cache = DiskLruCache(
        fileSystem,
        directory,
        cleanupDispatcher,
        maxSize,
        1,
        2
    )

    private fun hashKey(key: String): String = h_2.k1.d(key).R().t()

    /**
     * A null from the cache stays null, and no wrapper is created.
     */
    override fun edit(key: String): BaseController.QuizViewModel? =
        cache.w(hashKey(key))?.let(::EditorImpl)

    override fun get(key: String): BaseController.Alignment? =
        cache.x(hashKey(key))?.let(::SnapshotImpl)

    private class EditorImpl(private val editor: DiskLruCache.Editor) : BaseController.QuizViewModel {
        override fun getMetadata(): S_2  = editor.f(0)
        override fun getData(): S_2     = editor.f(1)
        override fun abort()                                = editor.a()
        override fun newSnapshot(): BaseController.Alignment? = editor.c()?.let(::SnapshotImpl)
    }

    private class SnapshotImpl(private val snapshot: DiskLruCache.Snapshot) : BaseController.Alignment {
        override fun getMetadata(): S_2 = snapshot.b(0)
        override fun getData(): S_2     = snapshot.b(1)

        override fun openEditor(): BaseController.QuizViewModel? =
            snapshot.a()?.let(::EditorImpl)

        override fun close() = snapshot.close()
    }

    companion object
}
