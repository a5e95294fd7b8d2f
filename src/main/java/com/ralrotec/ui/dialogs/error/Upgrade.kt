package com.ralrotec.ui.dialogs.error

import android.os.Parcelable
import com.ralrotec.R
import kotlinx.android.parcel.Parcelize

/**
 * Parcelable so an instance can travel in fragment arguments. Being sealed, Suggest and Force are
 * the only cases the dialog branches on.
 */
sealed class Upgrade : Parcelable {
    abstract val description: Int
    abstract val title: Int
    abstract val value: String?

    abstract fun isSuggestion(): Boolean

    /**
     * The internal constructor limits creation to this module.
     */
    @Parcelize
    data class Suggest internal constructor(
        override val value: String?
    ) : Upgrade() {

        override val description: Int
            get() = R.string.soft_upgrade_available_description

        override val title: Int
            get() = R.string.soft_upgrade_available_title

        override fun isSuggestion(): Boolean = true
    }

    @Parcelize
    data class Force internal constructor(
        override val value: String?
    ) : Upgrade() {

        override val description: Int
            get() = R.string.forced_upgrade_description

        override val title: Int
            get() = R.string.forced_upgrade_title

        override fun isSuggestion(): Boolean = false
    }
}
