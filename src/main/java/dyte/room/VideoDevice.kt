/*
 * Camera device by id and type; the empty companion lets extensions be declared on it.
 */
package dyte.room

data class VideoDevice(
    val id: String,
    val type: CameraType
){
    override fun toString(): String {
        return "DyteVideoDevice(id=$id, type=$type)"
    }

    companion object;
}
