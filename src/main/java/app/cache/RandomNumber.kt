/*
 * Gives a random integer from 0 to 999 inclusive, as text.
 */
package app.cache

import kotlin.random.Random

object RandomNumber {
    fun nextRandomNumber(): String {
        return (0..999).random(Random.Default).toString()
    }
}
