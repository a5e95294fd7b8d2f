package com.ralrotec.ui.debit.carousel

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.RelativeSizeSpan
import android.text.style.SuperscriptSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import carousel.DebitCarouselData
import carousel.DebitCarouselItem
import com.airbnb.lottie.LottieAnimationView
import com.ralrotec.R
import app.databinding.ScrollingIndicatorBaseBinding
import paging.ListPagerAdapter
import paging.PageChangeListener
import views.ViewGroupSequence

/**
 * Pages wrap: any position maps to items[position % items.size], so an empty item list throws
 * ArithmeticException here and in instantiateItem.
 */
class DebitCarouselAdapter(data: DebitCarouselData) : ListPagerAdapter<DebitCarouselItem>(data.items),
    PageChangeListener {

    private var animationStarted = false // ensure we don't re-start first slide
    private var selectedPosition = -1 // if we already swiped once, probably can't restart 0
    private var container: ViewGroup? = null

    override fun onItemSelected(position: Int) {
        // The selected position can run past the list size. We're only
        // interested in the 0..size range here, so need to convert position
        // into virtual list index, and also record for later.
        selectedPosition = position % items.size

        val pager = container?.findViewById<ViewPager>(R.id.carouselViewPager)

        /**
         * In addition to the target page's animation, all others must be
         * completely stopped and reset to 0.
         */
        val animationFile = items[position % items.size].animationFile

        // Restart current page from 0
        pager?.findViewWithTag<ConstraintLayout>(animationFile)?.let {
            val lottie = it.findViewById<LottieAnimationView>(R.id.carouselItemLottieAnimationView)!!
            lottie.progress = 0f
            lottie.playAnimation()
        }

        // Ensure all non-current pager tags stop and reset
        pager?.let { ViewGroupSequence(it) }
            ?.filter { pagerChild -> pagerChild.tag != animationFile }
            ?.forEach { pagerChild ->
                val lottieChild =
                    pagerChild.findViewById<LottieAnimationView>(R.id.carouselItemLottieAnimationView)!!
                // Progress returns to 0 only 250 ms later, when the posted runnable runs on the
                // view's queue.
                lottieChild.postDelayed(ResetProgressRunnable(lottieChild), 250)
                lottieChild.pauseAnimation()
            }
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    @Suppress("MagicNumber")
    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // Keeps the latest container; until a page has been instantiated, onItemSelected finds no
        // pager and touches no animation.
        container = collection

        val inflater = LayoutInflater.from(collection.context)
        val binding = ScrollingIndicatorBaseBinding.inflate(inflater, collection, false)

        val item = items[position % items.size]

        // Tag used to match pages to animations
        collection.addView(binding.rootLayout)
        // Pages are matched to animations by this tag, so items sharing one animationFile are
        // restarted and skipped together.
        binding.rootLayout.tag = item.animationFile

        val carouselPosition = position % items.size
        binding.setViewModel(item)
        binding.executePendingBindings()

        binding.subtitleText.text =
            binding.rootLayout.context.getString(item.subtitleStringRes, *item.subtitlePlaceholders.toTypedArray())
        binding.titleText.text =
            binding.rootLayout.context.getString(item.titleStringRes, *item.titlePlaceholders.toTypedArray())

        if (item.isSubtitleTrademark) {
            val builder = SpannableStringBuilder()
            builder.append(binding.subtitleText.text)

            // Append a small superscript registered mark to the subtitle
            val scaleSpan = RelativeSizeSpan(0.42f)
            // Both start offsets equal the length before the mark, so both spans cover only the
            // appended character.
            val startSpan = builder.length
            val superSpan = SuperscriptSpan()
            val startSup = builder.length
            builder.append("\u24c7")
            builder.setSpan(superSpan, startSup, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            builder.setSpan(scaleSpan, startSpan, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.subtitleText.text = SpannedString(builder)
        }

        binding.animationView.setAnimation(item.animationFile)
        // Carousel index 0 starts whenever nothing has been selected yet; otherwise only the first
        // page ever instantiated starts.
        if (carouselPosition == 0 && selectedPosition == -1) {
            animationStarted = true
            binding.animationView.playAnimation()
        } else if (animationStarted.not()) {
            animationStarted = true
            binding.animationView.playAnimation()
        }
        return binding.rootLayout
    }

    /**
     * Matches because instantiateItem returns the root view itself as the page key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj
}
