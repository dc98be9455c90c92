/*
 * Binder IPC contract for reporting the result of a join: the receiving side extends Stub and
 * implements onSuccess and onError, and callers reach it through asInterface. Within one process
 * asInterface returns the Stub itself, so calls are direct; across processes it wraps the IBinder
 * in Proxy, which writes the descriptor token and arguments into a Parcel and transacts.
 * Stub.onTransact reads them back in the same order and dispatches to the implementation, so both
 * sides depend on the shared transaction codes and argument order.
 */
package com.sybelio.library.im_module;

public interface IMJoinCallbackInterface extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements com.sybelio.library.im_module.IMJoinCallbackInterface {
        /**
         * Interface token that Proxy writes and enforceInterface checks in onTransact; if the two
         * sides carry different strings, enforceInterface throws and the call is rejected.
         */
        private static final java.lang.String DESCRIPTOR = "com.sybelio.library.im_module.IIMJoinCallbackInterface";

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            // Registering the descriptor lets queryLocalInterface find this object, which is what
            // lets asInterface skip the Proxy in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IIMJoinCallbackInterface interface,
         * generating a proxy if needed.
         */
        public static com.sybelio.library.im_module.IMJoinCallbackInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.sybelio.library.im_module.IMJoinCallbackInterface))) {
                return ((com.sybelio.library.im_module.IMJoinCallbackInterface) iin);
            }
            return new com.sybelio.library.im_module.IMJoinCallbackInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query, which carries no interface token to
                // check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onSuccess();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // The int is read before the string because Proxy.onError writes code and then
                    // msg; changing the order on only one side would misread the parcel.
                    _arg0 = data.readInt();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    this.onError(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.sybelio.library.im_module.IMJoinCallbackInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onSuccess() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onSuccess, _data, _reply, 0);
                    // Rethrows any exception the remote onTransact recorded in the reply; a normal
                    // return reads the marker left by writeNoException.
                    _reply.readException();
                } finally {
                    // Parcels come from a shared pool, so both are recycled in finally even when
                    // transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onError(int code, java.lang.String msg) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(code);
                    _data.writeString(msg);
                    mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION, the first value open to user calls: onSuccess
         * takes that value and onError the next one.
         */
        static final int TRANSACTION_onSuccess = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onError = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public void onSuccess() throws android.os.RemoteException;

    public void onError(int code, java.lang.String msg) throws android.os.RemoteException;
}
