/*
 * Declares a binder interface with two calls, fetching an id string and a limit-ad-tracking flag,
 * plus a client-side proxy that turns each call into a Parcel transaction on a remote IBinder.
 * Each proxy method writes the descriptor token, transacts under the call's code, rethrows any
 * exception the service wrote into the reply, and then reads the result. Both parcels are recycled
 * in a finally block, even when the call throws.
 */
package app.ads.identifier;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the advertising id provider service.
 */
public interface IAdvertisingIdService extends IInterface {

    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;

    abstract class IdServiceStub extends Binder implements IAdvertisingIdService {
        public static final int TRANSACT_FLAGS;

        static {
            TRANSACT_FLAGS = 0;
        }

        /**
         * Sent as the interface token of every request, so the receiving side can confirm the
         * caller speaks this interface.
         */
        private static final String DESCRIPTOR = "androidx.ads.identifier.provider.IAdvertisingIdService";

        /**
         * Codes follow declaration order starting at FIRST_CALL_TRANSACTION, and both ends of the
         * binder must agree on them.
         */
        static final int TRANSACTION_getId = (IBinder.FIRST_CALL_TRANSACTION);
        static final int TRANSACTION_isLimitAdTrackingEnabled = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public static class IdServiceProxy implements IAdvertisingIdService {
            public IBinder remote;

            public IdServiceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public String getId() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _out;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a blocking two-way call, so the reply is already filled
                    // when transact returns.
                    this.remote.transact(TRANSACTION_getId, _data, _reply, 0);
                    // Throws here if the service reported an exception, before any result is read.
                    _reply.readException();
                    _out = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _out;
            }

            @Override
            public boolean isLimitAdTrackingEnabled() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _out;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    this.remote.transact(TRANSACTION_isLimitAdTrackingEnabled, _data, _reply, 0);
                    _reply.readException();
                    // The flag arrives as an int, and any nonzero value reads as true.
                    _out = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _out;

            }
        }
    }
}
