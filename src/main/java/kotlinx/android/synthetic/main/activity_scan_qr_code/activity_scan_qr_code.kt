// Stands in for the Kotlin Android Extensions accessors generated for layout activity_scan_qr_code (the compiler plugin does not run here).
package kotlinx.android.synthetic.main.activity_scan_qr_code

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.ralrotec.R

val Activity.activityScanQrCodeScannerView: me.dm7.barcodescanner.zxing.ZXingScannerView get() = requireViewById(R.id.activityScanQrCodeScannerView)
val Fragment.activityScanQrCodeScannerView: me.dm7.barcodescanner.zxing.ZXingScannerView get() = requireView().requireViewById(R.id.activityScanQrCodeScannerView)
val View.activityScanQrCodeScannerView: me.dm7.barcodescanner.zxing.ZXingScannerView get() = requireViewById(R.id.activityScanQrCodeScannerView)
