package app.di

/** A value asked for when needed (the current time for the review prompt): javax.inject.Provider. */
typealias ValueProvider<T> = javax.inject.Provider<T>
