package base

import android.os.Bundle
import androidx.annotation.LayoutRes
import app.lock.LockAwareHiltActivity
import scan.ScanQrCodeInjector

/**
 * Base of the older stand-alone screens that name their layout in the constructor
 * (OldScanQrCodeActivity): a Hilt activity that sets [layoutRes] as its content. Members are
 * injected before onCreate through the activity component, for the activities the graph knows
 * (ScanQrCodeInjector).
 */
abstract class BaseActivity(@LayoutRes private val layoutRes: Int) : LockAwareHiltActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = generatedComponent()
        if (component is ScanQrCodeInjector && this is com.ralrotec.ui.scan.qrcode.old.OldScanQrCodeActivity) {
            component.injectActivity(this)
        }
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
    }
}
