/*
 * Marker annotation with no members, kept at runtime so reflection can find it.
 */
package com.ralrotec.app.data.prefs

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.RUNTIME)
annotation class Key
