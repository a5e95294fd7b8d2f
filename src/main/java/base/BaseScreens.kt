package base

/** A screen that handles the back press itself first (AppUtils.handleBackNavigation asks it): app.base.Injectable. */
typealias BackPressedHandler = app.base.Injectable
