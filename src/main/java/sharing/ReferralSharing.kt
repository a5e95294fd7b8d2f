@file:JvmName("ReferralSharing")

package sharing

import com.ralrotec.data.network.data.ReferralDetails
import share.ShareContent
import timber.log.Timber

/**
 * What the refer-a-friend page shares on one channel: the campaign's copy for that channel with the
 * campaign's referral link after it (unless the copy already holds it), titled with the campaign's share
 * subject. [channel] only marks the channel in the debug log.
 */
fun ReferralDetails.getShareableText2(copy: String?, channel: String): ShareContent {
    val body = copy.orEmpty()
    val link = appsflyerLink
    val text = when {
        link.isNullOrBlank() || body.contains(link) -> body
        body.isBlank() -> link
        else -> "$body $link"
    }
    Timber.d("%s%s", channel, text)
    return ShareContent(shareCopySubject, text)
}
