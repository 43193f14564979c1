package app.carouselcallback

import app.carousel.CarouselItems

/** Told which carousel entry was tapped. */
interface ItemCallback {
    fun onItemClicked(item: CarouselItems)
}
