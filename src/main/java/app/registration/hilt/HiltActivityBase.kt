package app.registration.hilt

import app.lock.LockAwareHiltActivity

/**
 * Hilt base of RegistrationProcessActivity: hands out the activity component its Hilt fragments
 * need (AuthActivity's links into registration).
 */
abstract class HiltActivityBase : LockAwareHiltActivity()
