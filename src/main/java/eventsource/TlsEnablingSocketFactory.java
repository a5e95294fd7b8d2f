/*
 * SSLSocketFactory that builds its sockets through a default TLS context, then enables TLS 1.0
 * through 1.3 among the protocols each socket supports. Every createSocket overload delegates
 * creation and passes the result through enableTlsProtocols. The cipher-suite queries pass
 * straight through to the delegate.
 */
package eventsource;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsEnablingSocketFactory extends SSLSocketFactory {

    public SSLSocketFactory delegate;

    public TlsEnablingSocketFactory() throws NoSuchAlgorithmException, KeyManagementException {
        // Null arguments to init make the context use the default key managers, trust managers and
        // random source.
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
    }

    public static Socket enableTlsProtocols(Socket socket) {
        // A null or non-SSL socket is returned unchanged.
        if (socket != null && socket instanceof SSLSocket) {
            SSLSocket sslSock = (SSLSocket) socket;
            List<String> supported = Arrays.asList(sslSock.getSupportedProtocols());

            List<String> setProtocols = new ArrayList<>();
            // Versions are checked in the order 1.3, 1.2, 1.1, 1.0, and only those the socket supports
            // are listed.
            if (supported.contains("TLSv1.3")) {
                setProtocols.add("TLSv1.3");
            }
            if (supported.contains("TLSv1.2")) {
                setProtocols.add("TLSv1.2");
            }
            if (supported.contains("TLSv1.1")) {
                setProtocols.add("TLSv1.1");
            }
            if (supported.contains("TLSv1")) {
                setProtocols.add("TLSv1");
            }
            // setEnabledProtocols replaces the enabled set, so any protocol outside this list is
            // turned off. If none of the four is supported, the socket keeps its defaults.
            if (setProtocols.size() > 0) {
                // For supported protocols SSLv3, TLSv1 and TLSv1.2, this enables TLSv1.2 and TLSv1
                // and drops SSLv3.
                sslSock.setEnabledProtocols(setProtocols.toArray(new String[setProtocols.size()]));
            }
        }
        // The same socket object is returned, configured in place; the overloads below ignore this
        // return value and return their own reference.
        return socket;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket; by the standard contract, autoClose decides
        // whether closing the new socket also closes the underlying one.
        Socket s = delegate.createSocket(socket, host, port, autoClose);
        enableTlsProtocols(s);
        return s;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites are left unchanged; only protocol versions are adjusted.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        // Each overload repeats the same create-then-enable step, so a socket from any of them
        // gets the same protocol list.
        Socket s = delegate.createSocket(host, port);
        enableTlsProtocols(s);
        return s;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        Socket s = delegate.createSocket(host, port, localHost, localPort);
        enableTlsProtocols(s);
        return s;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket s = delegate.createSocket(host, port);
        enableTlsProtocols(s);
        return s;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket s = delegate.createSocket(address, port, localAddress, localPort);
        enableTlsProtocols(s);
        return s;
    }
}
