package app.registration.hilt

import app.lock.LockAwareHiltActivity

/**
 * Hilt base of RegistrationProcessActivity: hands out the activity component its Hilt fragments
 * need (written by helper a for AuthActivity's links into registration; g owns this folder).
 */
abstract class HiltActivityBase : LockAwareHiltActivity()
