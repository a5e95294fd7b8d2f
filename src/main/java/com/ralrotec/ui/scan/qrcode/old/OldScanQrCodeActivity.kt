/*
 * Shows a full-screen camera preview that decodes only QR codes and returns the trimmed text to
 * the calling activity. onStart asks for camera permission when it is missing. onResume starts the
 * camera only if permission is already granted. If permission is granted later,
 * onRequestPermissionsResult starts the camera instead. onPause stops the camera. A non-null scan
 * result is passed back with RESULT_OK and the activity finishes. If permission is refused, a
 * snackbar that stays until dismissed links to the app's settings page.
 */
package com.ralrotec.ui.scan.qrcode.old

import com.ralrotec.data.analytics.AnalyticsModule
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.ralrotec.R
import kotlinx.android.synthetic.main.activity_scan_qr_code.*
import me.dm7.barcodescanner.zxing.ZXingScannerView
import qrcodescanner.ScanQrCodeIntentFactory

class OldScanQrCodeActivity : BaseActivity(R.layout.activity_scan_qr_code),
                              ZXingScannerView.ResultHandler {

	/**
	 * Kept as a field so that a second refusal dismisses the earlier snackbar before a new one is
	 * shown.
	 */
	var permissionSnackbar: Snackbar? = null

	/**
	 * Must be assigned before onCreate runs, because onCreate calls it right away and an unset
	 * lateinit throws.
	 */
	lateinit var analyticsModule: AnalyticsModule
	lateinit var qrCodeActivityProvider: ScanQrCodeIntentFactory

	companion object {
		private const val CAMERA_PERMISSION_CODE = 1234
		val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		window.decorView.systemUiVisibility =
			(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
					or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
					or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
					or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
					or View.SYSTEM_UI_FLAG_FULLSCREEN
					or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
		// Tells the scanner view to decode only QR codes and to ignore other barcode formats.
		activityScanQrCodeScannerView.setAspectTolerance(0.5f)
		activityScanQrCodeScannerView.setFormats(listOf(BarcodeFormat.QR_CODE))
		analyticsModule.trackValue(R.string.qr_code_old_page_name, null, null)
	}

	override fun onStart() {
		super.onStart()

		// The answer arrives in onRequestPermissionsResult, which starts scanning when permission
		// is granted; onResume covers the case where permission was already granted.
		if (!hasCameraPermission()) {
			ActivityCompat.requestPermissions(this, cameraPermissions, CAMERA_PERMISSION_CODE)
		}
	}

	override fun onResume() {
		super.onResume()

		if (hasCameraPermission()) {
			startScanning()
		}
	}

	override fun onPause() {
		// Releases the camera on every pause, so onResume must start it again.
		activityScanQrCodeScannerView.stopCamera()
		super.onPause()
	}

	/**
	 * When the result is null, the failure is tracked and the activity stays open.
	 */
	override fun handleResult(rawResult: Result?) {
		if (rawResult != null) {
			analyticsModule.trackTap(R.string.qr_code_page_success, null, null, null)
			var result = rawResult.text
			// Keep the part after the scheme and drop any query parameters
			if (result.contains(":")) {
				// Splitting keeps the text after the last colon, not the first. For example,
				// "a:b:c?d" becomes "c?d", and the next step turns it into "c".
				result = result
					.split(":")
					.last()
			}
			if (result.contains("?")) {
				result = result
					.split("?")
					.first()
			}
			val intent = Intent()
				.putExtra("KEY_SCAN_QR_CODE_RESULT", result)

			setResult(Activity.RESULT_OK, intent)
			finish()
		} else analyticsModule.trackTap(R.string.qr_code_page_failure, null, null, null)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)

		when (requestCode) {
			CAMERA_PERMISSION_CODE -> {
				// Checks the permission state directly instead of reading grantResults.
				if (hasCameraPermission()) {
					startScanning()
				} else {
					permissionSnackbar?.dismiss()
					permissionSnackbar =
						Snackbar.make(activityScanQrCodeScannerView,
						              R.string.message_permission_camera_rationale,
						              Snackbar.LENGTH_INDEFINITE)
							.setAction(R.string.app_settings) {
								// Opens this app's system settings page, where the user can grant
								// camera access by hand.
								startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
								                     Uri.fromParts("package", packageName, null)))
							}
					permissionSnackbar?.show()
				}
			}
		}
	}

	fun startScanning() {
		activityScanQrCodeScannerView.setResultHandler(this)
		activityScanQrCodeScannerView.startCamera()
	}

	fun hasCameraPermission(): Boolean {
		// Returns true only when every entry in cameraPermissions is granted; the list currently
		// holds only CAMERA.
		return cameraPermissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
	}
}
