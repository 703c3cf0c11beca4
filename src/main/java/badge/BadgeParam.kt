package badge

import platform.model.ImageSource

/** The badge picture a result dialog shows: an image from a URL or a drawable. */
typealias BadgeParam = ImageSource
