/*
 * Client side of a Binder interface that returns a device identifier string. Stub.asInterface
 * turns an IBinder into a DeviceIdService. It returns the in-process object when the binder has
 * one, and otherwise wraps the binder in a Proxy whose getDeviceId makes a blocking two-way call
 * and reads the string from the reply.
 */
package deviceid.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface DeviceIdService extends IInterface {
    abstract class Stub extends Binder implements DeviceIdService {

        /**
         * A null binder yields null. The local object is used only when the descriptor lookup
         * finds an instance of this interface.
         */
        public static DeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) return null;
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
            return (queryLocalInterface == null || !(queryLocalInterface instanceof DeviceIdService))
                    ? new Proxy(iBinder)
                    : (DeviceIdService) queryLocalInterface;
        }

        public static class Proxy implements DeviceIdService {
            public IBinder remoteBinder;

            public Proxy(IBinder binder) {
                remoteBinder = binder;
            }

            @Override
            public IBinder asBinder() {
                return remoteBinder;
            }

            @Override
            public String getDeviceId() throws RemoteException {
                Parcel data = Parcel.obtain(),reply = Parcel.obtain();
                // The interface token must match the descriptor that the remote side checks.
                // readException rethrows an exception written by the remote side, and finally
                // recycles both parcels even when it does.
                try {
                    data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                    remoteBinder.transact(1, data, reply,0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    String getDeviceId() throws RemoteException;
}
