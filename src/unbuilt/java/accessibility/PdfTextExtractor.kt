/*
 * Reads a document from the file descriptor on the IO dispatcher and returns its text as one
 * string per page, in page order, closing the document and stream in nested finally blocks.
 */
package accessibility

import android.content.Context
import android.os.ParcelFileDescriptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.FileInputStream

suspend fun getTextByPage(
    context: Context,
    pfd: ParcelFileDescriptor
): List<String> {
    return withContext(Dispatchers.IO) {
        if (!mj.b_2.c()) {
            mj.b_2.b(context)
        }

        val inputStream = FileInputStream(pfd.fileDescriptor)
        val textList = mutableListOf<String>()
        try {
            val document = vj.b_2.e(inputStream)
            try {
                val stripper = Kj.b_2()
                // Pages are numbered from 1; a count of 0 makes 1..0 empty, so an empty list is
                // returned.
                val pageCount = document.c().h()
                // Extract each page on its own by narrowing the stripper to a single page.
                for (pageIndex in 1..pageCount) {
                    stripper.w0(pageIndex)
                    stripper.v0(pageIndex)
                    // List index i holds the text of page i + 1.
                    val text: String = stripper.g0(document)
                    textList.add(text)
                }
            } finally {
                (document as? java.io.Closeable)?.close()
            }
        } finally {
            inputStream.close()
        }

        textList
    }
}
