package carousel

/** The debit card carousel's pages, in the order they are shown (DebitCarouselRepository builds it). */
data class DebitCarouselData(val items: List<DebitCarouselItem>)
