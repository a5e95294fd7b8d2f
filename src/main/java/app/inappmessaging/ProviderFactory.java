/*
 * A javax.inject Provider whose get builds a new object, chosen by kind, from the source it was
 * given, on every call. Kind 0 wraps the Application from another Provider in an
 * ApplicationHolder, and kind 1 builds a g2_2 from the source's a field. Every other kind builds
 * gRPC Metadata with an API key header, a package header and, when it can be computed, a
 * certificate header.
 */
package app.inappmessaging;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.google.common.io.BaseEncoding;

import io.grpc.Metadata;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import javax.inject.Provider;

public final class ProviderFactory implements Provider {
    public final int kind;
    public final Object source;

    public ProviderFactory(final Object source, final int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                // source must be a Provider of Application for this kind, and it is asked again on
                // every get.
                return new ApplicationHolder((Application) ((Provider) this.source).get());
            }
            case 1: {
                return new g2_2(((rh.c_2) this.source).a);
            }
            default: {
                // For this branch source must be an rh.q_2; a new Metadata is built on every call,
                // so headers never carry over between calls.
                final rh.q_2 module = (rh.q_2) this.source;
                final Metadata.AsciiMarshaller<String> marshaller = Metadata.ASCII_STRING_MARSHALLER;
                final Metadata.Key<String> apiKeyHeader = Metadata.Key.of("X-Goog-Api-Key", marshaller);
                final Metadata.Key<String> packageHeader = Metadata.Key.of("X-Android-Package", marshaller);
                final Metadata.Key<String> certHeader = Metadata.Key.of("X-Android-Cert", marshaller);
                final Metadata metadata = new Metadata();
                final zf.c_2 firebaseApp = module.a;
                firebaseApp.a();
                final String packageName = firebaseApp.a.getPackageName();
                final zf.c_2 firebaseApp2 = module.a;
                firebaseApp2.a();
                metadata.put(apiKeyHeader, firebaseApp2.c.a);
                metadata.put(packageHeader, packageName);
                final zf.c_2 firebaseApp3 = module.a;
                firebaseApp3.a();
                final PackageManager packageManager = firebaseApp3.a.getPackageManager();
                // SHA-1 fingerprint of the first signing certificate, if it can be read
                String certHash = null;
                try {
                    // 64 is PackageManager.GET_SIGNATURES; without it packageInfo.signatures is
                    // not filled and no certificate header could be produced.
                    final PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
                    if (packageInfo != null) {
                        final Signature[] signatures = packageInfo.signatures;
                        if (signatures != null && signatures.length != 0 && signatures[0] != null) {
                            // Only the first signature is hashed; any further signatures on the
                            // package are ignored.
                            final byte[] certificate = signatures[0].toByteArray();
                            try {
                                final byte[] digest = MessageDigest.getInstance("SHA1").digest(certificate);
                                // A SHA-1 digest is always 20 bytes; the encoded string becomes
                                // the certificate header value.
                                certHash = BaseEncoding.b.f().c(digest);
                            } catch (NoSuchAlgorithmException ex) {
                                // the header is left out
                            }
                        }
                    }
                } catch (PackageManager.NameNotFoundException ex) {
                    // the header is left out
                }
                // If the package is not found, has no usable first signature, or SHA1 is
                // unavailable, the certificate header is absent while the other two are still
                // sent.
                if (certHash != null) {
                    metadata.put(certHeader, certHash);
                }
                return metadata;
            }
        }
    }
}
