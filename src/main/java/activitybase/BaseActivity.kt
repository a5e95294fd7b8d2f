package activitybase

import app.lock.LockAwareHiltActivity

/**
 * Base of the app's stand-alone flows (PhoneVerifyActivity): a Hilt activity, so the Hilt fragments of
 * its navigation graph find their activity component.
 */
abstract class BaseActivity : LockAwareHiltActivity()
