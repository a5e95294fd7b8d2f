package kyc

/** Where registration's identity documents go (the upload after the scan): kyc.DocumentsUploader. */
typealias DocumentRepository = DocumentsUploader
