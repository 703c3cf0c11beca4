/*
 * Reads and writes download records through the DAO and converts them with DownloaderMapper. A
 * lookup gives null when there is no row or when the stored JSON cannot be parsed. The download
 * manager calls these functions on the IO dispatcher.
 */
package app.downloader

import javax.inject.Inject

import app.download.DownloaderModel
import download.DownloadDao

/**
 * download repository
 * */
class DownloaderRepository @Inject constructor(
    private val downloaderDao: DownloadDao,
    private val downloaderBridge: DownloaderMapper,
) {
    suspend fun getByDownloadId(downloadId: Long): DownloaderModel? {
        return downloaderDao
            .findById(downloadId)
            .let(downloaderBridge::toDownloaderModel)
    }

    suspend fun getByFilePath(filePath: String): DownloaderModel? {
        return downloaderDao
            .findByFilePath(filePath)
            .let(downloaderBridge::toDownloaderModel)
    }

    suspend fun saveDownloader(downloaderModel: DownloaderModel) {
        return downloaderDao.save(downloaderBridge.toRoomEntity(downloaderModel))
    }
}
