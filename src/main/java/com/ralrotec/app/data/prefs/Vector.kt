/*
 * Declares Vector, a parameterless annotation that stays readable through reflection at runtime.
 */
package com.ralrotec.app.data.prefs

@Retention(AnnotationRetention.RUNTIME)
annotation class Vector
