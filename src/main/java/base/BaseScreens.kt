package base

/** The app's bottom-sheet base (plugins, dismiss handling) under the name some sheets import. */
typealias BaseBottomSheetFragment = app.ui.base.BaseBottomSheet

/** A screen that handles the back press itself first (AppUtils.handleBackNavigation asks it): app.base.Injectable. */
typealias BackPressedHandler = app.base.Injectable
