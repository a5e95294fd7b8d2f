/*
 * Shows short alert messages in a bubble that is visible for a 2 s window and then hides itself.
 * update feeds a message queue. When the bubble is hidden, update makes it visible and starts a
 * timer: its ticks move queued messages into the text, and its finish hides the bubble and empties
 * the queue. hide cancels that timer at once.
 */
package com.dalratix.idplus.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dalratix.idplus.sdk.release.R
import com.dalratix.idplus.sdk.release.databinding.AlertBubbleInfoBinding
import com.dalratix.idplus.util.Dlog

/**
 * Bubble view to show the alert info
 */
class AlertBubbleInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: AlertBubbleInfoBinding = AlertBubbleInfoBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Pending texts. Only the head is compared against, so a message equal to the head is dropped,
     * but one equal to a later entry is still queued.
     */
    private val messageQueue = mutableListOf<String>()

    private var timer: CountDownTimer? = null

    init {
        binding.genericBubble.visibility = View.INVISIBLE
    }

    fun hide() {
        timer?.cancel()
        timer = null
        binding.genericBubble.visibility = View.INVISIBLE
    }

    /*
    * [message] text for the bubble
    * */
    fun update(message: String){
        if (messageQueue.isEmpty()){
            messageQueue.add(message)
        } else if (messageQueue.first() != message){
            // The keep-steady text skips the queue: pending messages are discarded and it is shown
            // at once. This leaves the bubble visible, so the block below starts no timer.
            if (message == context.getString(R.string.license_status_bar_keep_steady)){
                messageQueue.clear()
                binding.genericBubbleText.text = message
                binding.genericBubble.visibility = View.VISIBLE
            }
            messageQueue.add(message)
        } else {
            Log.e("SDLT_ALERT", "No condition matched - queue size: ${messageQueue.size} ")
        }

        if (binding.genericBubble.visibility != View.VISIBLE){
            binding.genericBubble.visibility = View.VISIBLE
            // Each 500 ms tick shows the next queued message, so a burst of messages is shown one
            // by one until the 2000 ms window ends.
            timer = object : CountDownTimer(2000, 500) {
                override fun onTick(millisUntilFinished: Long) {
                    Dlog.d("SDLT_ALERT", "AlertBubbleInfo onTick")
                    post {
                        if (messageQueue.isNotEmpty()){
                            binding.genericBubbleText.text = messageQueue.removeAt(0)
                        }
                    }
                }

                override fun onFinish() {
                    Dlog.d("SDLT_ALERT", "AlertBubbleInfo on finish")
                    binding.genericBubble.visibility = View.INVISIBLE
                    messageQueue.clear()
                }
            }.start()
        }
    }
}
