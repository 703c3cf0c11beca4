/*
 * Wraps the bytes in a ByteBuffer without copying, so changes to the buffer show in the array.
 */
package app.media.loader

import loading.ControllerContainer
import java.nio.ByteBuffer

class ByteArrayBufferLoader : DataLoader<ByteArray, ByteBuffer> {
    override fun load(data: ByteArray, options: ControllerContainer): ByteBuffer = ByteBuffer.wrap(data)
}
