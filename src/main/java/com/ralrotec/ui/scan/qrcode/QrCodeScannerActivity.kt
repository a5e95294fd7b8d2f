/*
 * Shows a camera preview for QR scanning once camera permission is granted, and hands the scanned
 * text back to the calling activity. In onCreate, two collectors read the view model's controller.
 * The state flow binds CameraX when setup is ready, and the effect flow turns scan outputs into a
 * dialog, a result or a finish. The permission callback sends a Skipped action on Granted, or
 * shows a settings dialog on Denied. Dialog buttons come back through onPrimaryButtonClick by tag.
 * The binding is held from onCreate until onDestroy, and the collectors and listeners dereference
 * it with !!.
 */
package com.ralrotec.ui.scan.qrcode

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.ralrotec.R
import com.ralrotec.ui.dialogs.DefaultSimpleDialog
import com.ralrotec.ui.utils.DialogType
import app.databinding.ToolbarPreviewBinding
import injection.ActivityInjector
import intents.IntentUtils
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import qrcodescanner.QrCodeScannerActivityBase
import qrcodescanner.QrCodeScannerViewModel
import qrcodescanner.ScanQrCodeIntentFactory

class QrCodeScannerActivity : QrCodeScannerActivityBase(), DefaultSimpleDialog.PrimaryButtonListener {

  /**
   * Filled by ActivityInjector.inject in onCreate, so reading it earlier throws because it is
   * lateinit.
   */
  @Inject
  lateinit var qrCodeActivityProvider: ScanQrCodeIntentFactory

  /**
   * Both collectors and every handleAction call go through this view model's controller.
   */
  private val viewModel: ScanQrCodeActivityViewModel by viewModels()

  private var binding: ToolbarPreviewBinding? = null

  private val permissionChecker = PermissionChecker(WeakReference(this))

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ActivityInjector.inject(this)
    // Inflated without a parent or attachment; setContentView on the next line attaches the root.
    binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_qr_code_scan, null, false)
    setContentView(binding!!.root)
    // Bind the camera preview once the view model reports the setup as ready
    val stateFlow = viewModel.controller.stateFlow
    lifecycleScope.launch {
      // Collection stops below STARTED and restarts on the next start, so a state received after a
      // restart runs the camera binding again.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        stateFlow.collect { state ->
          when (state) {
            is QrCodeScannerViewModel.SetupState.SetupPending -> Unit
            is QrCodeScannerViewModel.SetupState.SetupReady -> try {
              // get() blocks until the provider is available, and any failure here or in binding
              // ends up in the catch below.
              val cameraProvider = ProcessCameraProvider.getInstance(this@QrCodeScannerActivity).get()
              val preview = Preview.Builder().build()
              preview.setSurfaceProvider(binding!!.previewView.surfaceProvider)
              // Unbinding first means a repeated SetupReady replaces the earlier use cases instead
              // of adding to them.
              cameraProvider.unbindAll()
              cameraProvider.bindToLifecycle(this@QrCodeScannerActivity,
                  CameraSelector.DEFAULT_BACK_CAMERA, preview,
                  state.imageAnalysis)
            } catch (e: Exception) {
              // The failure is reported to the controller as a ScanResultError action instead of
              // being thrown.
              viewModel.viewModelScope.launch {
                viewModel.controller.handleAction(QrCodeScannerViewModel.ScanResult2.ScanResultError(e))
              }
            }
          }
        }
      }
    }
    val effectFlow = viewModel.controller.effectFlow
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Cancelled shows a non-cancelable error dialog whose button finishes the activity. Send
        // returns the text with RESULT_OK. Empty finishes without calling setResult, so the caller
        // receives the default cancelled result.
        effectFlow.collect { scanResult ->
          when (scanResult) {
            is QrCodeScannerViewModel.ScanOutput.ScanOutputCancelled -> DefaultSimpleDialog.showInternal(supportFragmentManager,
                DialogType.ERROR,
                getString(R.string.qr_code_camara_error_msg),
                primaryButtonTag = "TAG_ERROR_MSG_BUTTON",
                primaryButtonText = getString(R.string.qr_code_camara_error_action),
                isCancelable = false)
            is QrCodeScannerViewModel.ScanOutput.ScanOutputSend -> {
              val result = with(qrCodeActivityProvider) {
                Intent().putExtra("KEY_SCAN_QR_CODE_RESULT", scanResult.qrcodeText)
              }
              setResult(RESULT_OK, result)
              finish()
            }
            is QrCodeScannerViewModel.ScanOutput.ScanOutputEmpty -> finish()
          }
        }
      }
    }
    // The toolbar navigation click sends a Retry action instead of going back.
    binding!!.toolbar.setNavigationOnClickListener { view: View -> onScanClick(view) }
    // The permission list and the state callback are set before the check below and before
    // observer registration.
    permissionChecker.permissions = CAMERA_PERMISSIONS
    permissionChecker.permissionCheckerState = { state: PermissionChecker.PermissionState ->
      when (state) {
        is PermissionChecker.PermissionState.Granted -> {
          viewModel.viewModelScope.launch {
            viewModel.controller.handleAction(QrCodeScannerViewModel.ScanResult2.ScanResultSkipped.instance)
          }
        }
        is PermissionChecker.PermissionState.Denied -> {
          DefaultSimpleDialog.showInternal(supportFragmentManager,
              DialogType.ASK,
              getString(R.string.message_permission_camera_rationale),
              primaryButtonTag = "TAG_OPEN_SETTINGS_MSG_BUTTON",
              primaryButtonText = getString(R.string.app_settings),
              isCancelable = false)
        }
      }
    }
    permissionChecker.hasAllPermissions()
    val activity = permissionChecker.activityRef.get()
    // If the weak reference has already been cleared, no observer is added.
    activity?.lifecycle?.addObserver(permissionChecker)
    // Track the page view
    viewModel.viewModelScope.launch {
      viewModel.controller.handleAction(QrCodeScannerViewModel.ScanResult2.ScanResultEmpty.instance)
    }
  }

  /**
   * The tags must match the primaryButtonTag values passed to showInternal above, and any other
   * tag throws IllegalArgumentException.
   */
  override fun onPrimaryButtonClick(tag: String) {
    when (tag) {
      "TAG_OPEN_SETTINGS_MSG_BUTTON" -> {
        startActivity(IntentUtils.appSettingsIntent(this))
        finish()
      }
      "TAG_ERROR_MSG_BUTTON" -> finish()
      else -> throw IllegalArgumentException("unknown primary button tag")
    }
  }

  override fun onDestroy() {
    // Cleared before super; any later callback that uses binding!! would throw.
    binding = null
    super.onDestroy()
  }

  /**
   * Re-evaluates the camera permission after the permission request and passes the resulting
   * state to the permission checker.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    // Results for any other request code are passed to super only and change no state.
    if (requestCode == 1234) {
      if (permissionChecker.hasAllPermissions()) {
        permissionChecker.setState(PermissionChecker.PermissionState.Granted)
      } else {
        permissionChecker.setState(PermissionChecker.PermissionState.Denied)
      }
    }
  }

  private fun onScanClick(v: View) {
    viewModel.viewModelScope.launch {
      viewModel.controller.handleAction(QrCodeScannerViewModel.ScanResult2.ScanResultRetry.instance)
    }
  }

  companion object {
    /**
     * Camera is the only permission requested.
     */
    private val CAMERA_PERMISSIONS = listOf(Manifest.permission.CAMERA)

    /** The toolbar's retry click in the static form the click dispatcher calls. */
    @JvmStatic
    fun onScanClick(activity: QrCodeScannerActivity, v: View) = activity.onScanClick(v)
  }
}
