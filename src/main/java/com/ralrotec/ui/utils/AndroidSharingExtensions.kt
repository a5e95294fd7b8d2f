/*
 * Helpers that send the user from an activity to other apps: an email app, a link viewer, the
 * store page and a plain-text share sheet. openEmailApp and openLinkOutsideApp both go through
 * startChooser, which wraps the intent in a system chooser and reports failure through a callback
 * instead of throwing. openLinkOutsideApp falls back to shareText on failure. shareText and
 * startChooser catch every Throwable and log it, so their callers never see an exception.
 */
package com.ralrotec.ui.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import share.ShareContent
import timber.log.Timber

fun openEmailApp(activity: Activity, onFailure: () -> Unit) {
    // Builds an intent for the main activity of an app in the email category, so the email app
    // itself opens rather than a message composer.
    val selectorIntent = Intent.makeMainSelectorActivity(
        Intent.ACTION_MAIN,
        Intent.CATEGORY_APP_EMAIL
    ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    activity.startChooser(selectorIntent, null, onFailure)
}

/**
 * If no app can view the link, the link is offered as shared text under the same title instead.
 */
fun Activity.openLinkOutsideApp(link: String, title: String?) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
    startChooser(intent, title) {
        shareText(ShareContent(title, link))
    }
}

/**
 * Opens the store details page for this app's own package name.
 */
fun rateApp(activity: Activity) {
    val rateUrl = "https://play.google.com/store/apps/details?id=" + activity.packageName
    val rateAppIntent = Intent(Intent.ACTION_VIEW, Uri.parse(rateUrl))
    activity.startActivity(rateAppIntent)
}

fun Activity.shareText(content: ShareContent) {
    try {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND

            // The calling package goes under both the AndroidX and the older support-library extra
            // keys, so a receiver reading either key finds it.
            putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", packageName)
            putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", packageName)

            addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)

            // Walk the context chain to find the calling activity
            var context: Context? = this@shareText
            // The receiver is itself an Activity, so the loop stops on its first pass and records
            // that activity's component name under both keys.
            while (context is ContextWrapper) {
                if (context is Activity) {
                    val componentName = context.componentName
                    putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName)
                    putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName)
                    break
                }
                context = context.baseContext
            }

            putExtra(Intent.EXTRA_TEXT, content.text as CharSequence?)
            type = "text/plain"
        }

        val title = content.title
        // Resets the action and strips any stream, clip data and read-URI grant, so only the plain
        // text is sent and no URI access passes to the target.
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.removeExtra(Intent.EXTRA_STREAM)
        shareIntent.clipData = null
        shareIntent.flags = shareIntent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION.inv()

        startActivity(Intent.createChooser(shareIntent, title))
    } catch (t: Throwable) {
        Timber.e(t, "shareText")
    }
}

/**
 * onFailure runs both when the chooser resolves to no activity and when creating or starting it
 * throws, so the caller gets one signal for either case.
 */
fun Activity.startChooser(intent: Intent, title: String?, onFailure: () -> Unit) {
    try {
        val chooser = Intent.createChooser(intent, title)

        if (chooser.resolveActivity(packageManager) != null) {

            startActivity(chooser)
        } else {
            onFailure.invoke()
        }
    } catch (t: Throwable) {
        Timber.e(t, "shareText")
        onFailure.invoke()
    }
}
