package app.ui.adapter

/** One promo card of the premium screen; the card shows the image at imageUrl. */
class ItemModel(image: String?) {
    val imageUrl: String? = image
}
