/*
 * Serialization error whose secondary constructor builds its message from a field index that
 * matches no known field.
 */
package serialization

import kotlinx.serialization.SerializationException

class UnknownFieldException(message: String) : SerializationException(message) {
    constructor(index: Int) : this("An unknown field for index $index")
}
