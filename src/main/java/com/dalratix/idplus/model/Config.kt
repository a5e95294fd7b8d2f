/*
 * Nested data classes hold capture settings for documents and selfies, with a default for every
 * field, so Config() alone builds a complete settings tree.
 */
package com.dalratix.idplus.model

data class Config(val config: Config? = Config()) {
    /**
     * Each group defaults to a fresh default-constructed instance.
     */
    data class Config(val document: Document = Document(), val selfie: Selfie = Selfie()) {
        /**
         * Fields are nullable vars, so a caller can overwrite a default with null; manual_timeout
         * defaults to 10.
         */
        data class Document(var document_show_confirmation_screen: Boolean? = true,
                            var enable_flash_capture: Boolean? = false,
                            var enable_help: Boolean? = true,
                            var manual_timeout: Int? = 10,
                            var only_manual_capture: Boolean? = false,
                            var show_cropper: Boolean? = true,
                            var object_detector_enabled: Boolean? = false,
                            var show_dalratix_logo: Boolean? = true,
                            var barcode_check: Boolean? = true)
        /**
         * Mirrors the document help, manual-capture, timeout and confirmation settings for the
         * selfie step.
         */
        data class Selfie(var selfie_enable_help: Boolean? = true,
                          var selfie_manual_capture: Boolean? = false,
                          var selfie_manual_timeout: Int? = 10,
                          var selfie_show_confirmation_screen: Boolean? = true)
    }
}
