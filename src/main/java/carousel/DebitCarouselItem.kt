package carousel

import androidx.annotation.RawRes
import androidx.annotation.StringRes

/**
 * One page of the debit card carousel: a Lottie animation, a title and a body text (string ids),
 * with the values the texts are formatted with. The page's binding (debit_carousel_item) reads
 * [title] and [description]; the first page starts checked. DebitCarouselRepository builds it
 * (rawAnimationId, titleStringId, bodyStringId); DebitCarouselAdapter reads the names below.
 */
data class DebitCarouselItem(
    @RawRes val rawAnimationId: Int,
    @StringRes val titleStringId: Int,
    @StringRes val bodyStringId: Int,
    val isChecked: Boolean = false,
    val formatValues: List<String> = emptyList(),
    val isSubtitleTrademark: Boolean = false
) {
    @JvmField @StringRes val title: Int = titleStringId
    @JvmField @StringRes val description: Int = bodyStringId

    @get:RawRes val animationFile: Int get() = rawAnimationId
    @get:StringRes val titleStringRes: Int get() = titleStringId
    @get:StringRes val subtitleStringRes: Int get() = bodyStringId
    val titlePlaceholders: List<String> get() = formatValues
    val subtitlePlaceholders: List<String> get() = formatValues
}
