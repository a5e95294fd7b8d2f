package app.navigation

/** The navigation events a view model sends to its screen's navigator: the app's NavigationDispatcher. */
typealias NavigationDelegate = NavigationDispatcher
