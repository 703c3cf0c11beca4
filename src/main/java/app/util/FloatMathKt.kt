package app.util

/**
 * Approximates the cube root by refining a bit-derived first guess.
 */
fun cbrt(x: Float): Float {
  // Initial estimate taken from the bit pattern of x
  var guess = Float.fromBits(((x.toRawBits().toLong() and 0x1FFFFFFFFL) / 3).toInt() + 0x2A510554)
  // Newton's method, two iterations
  guess -= 0.33333333f * (guess - x / (guess * guess))
  guess -= 0.33333333f * (guess - x / (guess * guess))

  return guess
}

fun lerp(start: Float, stop: Float, fraction: Float): Float {
  return (1 - fraction) * start + fraction * stop
}

/**
 * Rounds the scaled span: lerpInt(0, 10, 0.25f) gives 3, since 2.5 rounds up.
 */
fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
  return start + Math.round((stop - start).toDouble() * fraction).toInt()
}
