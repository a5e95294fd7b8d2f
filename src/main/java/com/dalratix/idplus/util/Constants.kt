/*
 * Holds the SDK's fixed strings in one object so scanners, uploads and tracking share the same
 * values. Most are const vals, which the compiler inlines into calling code, so callers must be
 * rebuilt when one changes. The certificate pin entries are @JvmField vars instead: mutable static
 * fields that code can reassign at runtime. The groups cover certificate pinning, the user agent,
 * null-argument messages, upload results, upload form values, tracking event names and property
 * keys, and per-picture image kinds.
 */
package com.dalratix.idplus.util

/**
 * The SDK's fixed names: tracking event names and their property keys, image kinds, upload form
 * values, and the messages of the errors it raises.
 */
object Constants {
    // Certificate pins for the SDK's upload host; each is a "sha256/"-prefixed base64 hash.
    @JvmField var CERT_PIN_DOMAIN = "upload.sdk-vendor.example"
    /**
     * Each pin keeps the "sha256/" prefix followed by a base64 hash, the form certificate pinners
     * take; they belong to the domain declared just above.
     */
    @JvmField var CERT_PIN_DALRATIX = "sha256/u4G1dHiq3ZguTn0rEvWkWLb5RY6ci1CdDTVt3GHZc4Q="
    @JvmField var CERT_PIN_AMAZON_INTERMEDIATE = "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA="
    @JvmField var CERT_PIN_AMAZON_ROOT = "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI="

    // Base64 of the tracking project's token; none is configured in this build.
    const val MIX_PANEL_TOKEN = ""
    const val USER_AGENT = "IdPlusSdk-Android"

    // Messages of the exceptions thrown for missing arguments
    const val CONTEXT_NULL = "Context must not be null"
    const val IMAGE_CALLBACK_NULL = "Image callback must not be null"
    const val BARCODE_CALLBACK_NULL = "Barcode callback must not be null"
    const val MRZ_CALLBACK_NULL = "MRZ callback must not be null"
    const val FRONT_CALLBACK_NULL = "Front image callback must not be null"
    const val UPLOAD_CALLBACK_NULL = "Upload callback must not be null"
    const val PERMISSION_ALERT_MSG_CAM = "Camera permission is required to scan"

    // Upload results and their messages
    const val DOCUMENT_UPLOAD_INIT = "Document Upload Init"
    const val DOCUMENT_UPLOAD_SUCCESS = "Document Upload Success"
    const val DOCUMENT_UPLOAD_FAILED = "Document Upload Failed"
    const val DOCUMENT_UPLOAD_ERROR = "Document Upload Error"
    /**
     * Near-duplicate: this text differs from DOCUMENT_UPLOAD_FAILED only in wording and case. The
     * three messages below extend it after a colon.
     */
    const val DOCUMENT_UPLOAD_FAILURE = "Document upload failed"
    const val DOCUMENT_UPLOAD_FAILURE_NO_INTERNET = "Document upload failed: no internet connection"
    /**
     * Separate messages let a caller tell an invalid ID+ key from an invalid public key by text
     * alone.
     */
    const val DOCUMENT_UPLOAD_FAILED_BY_ID_PLUS_KEY = "Document upload failed: invalid ID+ key"
    const val DOCUMENT_UPLOAD_FAILED_BY_DALRATIX_PUBLIC_KEY = "Document upload failed: invalid public key"
    const val LICENSE_UPLOAD = "License Upload"
    const val LICENSE_UPLOAD_SELFIE = "License Upload With Selfie"
    const val LICENSE_UPLOAD_NET_FAILURE = "License Upload Network Failure"
    const val PASSPORT_UPLOAD = "Passport Upload"
    const val PASSPORT_UPLOAD_SELFIE = "Passport Upload With Selfie"
    const val PASSPORT_UPLOAD_FAILURE = "Passport Upload Failure"
    const val PASSPORT_UPLOAD_NET_FAILURE = "Passport Upload Network Failure"
    const val SELFIE_UPLOAD = "Selfie Upload"
    const val SELFIE_UPLOAD_FAILURE = "Selfie Upload Failure"

    // Upload form values
    const val DOCUMENTTYPE_LICENSE = "license"
    const val DOCUMENTTYPE_PASSPORT = "passport"

    // Tracking events
    const val LICENSE_FRONTSCAN_INIT = "License Front Scan Init"
    const val LICENSE_FRONTSCAN_SUCCESS = "License Front Scan Success"
    const val LICENSE_FRONTSCAN_CANCEL = "License Front Scan Cancel"
    const val LICENSE_FRONT_SCAN_CAPTURED = "License Front Scan Captured"
    const val LICENSE_BACKSCAN_INIT = "License Back Scan Init"
    const val LICENSE_BACKSCAN_SUCCESS = "License Back Scan Success"
    const val LICENSE_BACKSCAN_CANCEL = "License Back Scan Cancel"
    const val LICENSE_BACK_SCAN_CAPTURED = "License Back Scan Captured"
    const val BARCODE_DATA_READ = "Barcode Data Read"
    const val BARCODE_DATA_EMPTY = "Barcode Data Empty"
    const val BARCODE_DATA_FAILED = "Barcode Data Failed"
    const val PASSPORT_SCAN_INIT = "Passport Scan Init"
    const val PASSPORT_SCAN_CAPTURED = "Passport Scan Captured"
    const val PASSPORT_SCAN_ACCEPTED = "Passport Scan Accepted"
    const val PASSPORT_SCAN_MANUAL = "Passport Scan Manual"
    const val PASSPORT_SCAN_CANCEL_BY_USER = "Passport Scan Cancel By User"
    const val PASSPORT_REJECTED = "Passport Rejected"
    const val MRZ_DATA_READ = "MRZ Data Read"
    const val MRZ_DATA_ERROR = "MRZ Data Error"
    const val SELFIE_SCAN_INIT = "Selfie Scan Init"
    const val SELFIE_SCAN_CAPTURED = "Selfie Scan Captured"
    const val SELFIE_DATA_INIT = "Selfie Data Init"
    const val SELFIE_DATA_SUCCESS = "Selfie Data Success"
    const val SELFIE_DATA_CANCELED = "Selfie Data Canceled"
    /**
     * Names the event that carries the recorded ImageInfo picture steps.
     */
    const val IMAGE_INFO = "Image Info"

    // Tracking property keys and values
    const val AUTO_CAPTURE = "auto_capture"
    const val STATUS = "status"
    /**
     * The two values STATUS takes.
     */
    const val STATUS_SUCCESS = "success"
    const val STATUS_FAILURE = "failure"
    const val LIC_FRONT = "license_front"
    const val LIC_BACK = "license_back"
    const val PASSPORT = "passport"
    const val SELFIE = "selfie"

    // Image kinds recorded per picture step
    const val RAW_RESOLUTION = "raw_resolution"
    const val RECT_RESOLUTION = "rect_resolution"
    const val OCV_SUPPORT_RES = "ocv_support_resolution"
    const val OCV_NOT_SUPPORT_RES = "ocv_not_support_resolution"
    const val EDGE_NOT_DETECTED_RESOLUTION = "edge_not_detected_resolution"
    const val SELFIE_RESOLUTION = "selfie_resolution"
    /**
     * Unlike the kinds above, this is an error text with spaces, used as ImageInfo.error when
     * there is no current preview.
     */
    const val CURRENT_PREVIEW_ERROR = "current preview is null"
}
