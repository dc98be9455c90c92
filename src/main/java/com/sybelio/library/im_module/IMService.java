package com.sybelio.library.im_module;

/**
 * Binder interface of CoreService: join a class chat with an access token, reporting to a
 * callback.
 */
public interface IMService extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements com.sybelio.library.im_module.IMService {
        private static final java.lang.String DESCRIPTOR = "com.sybelio.library.im_module.IMService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.sybelio.library.im_module.IMService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.sybelio.library.im_module.IMService))) {
                return ((com.sybelio.library.im_module.IMService) iin);
            }
            return new com.sybelio.library.im_module.IMService.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_join: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0 = data.readString();
                    long _arg1 = data.readLong();
                    java.lang.String _arg2 = data.readString();
                    com.sybelio.library.im_module.IMJoinCallbackInterface _arg3 =
                            com.sybelio.library.im_module.IMJoinCallbackInterface.Stub.asInterface(data.readStrongBinder());
                    this.join(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.sybelio.library.im_module.IMService {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void join(java.lang.String accessToken, long classID, java.lang.String clientId,
                             com.sybelio.library.im_module.IMJoinCallbackInterface callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(accessToken);
                    _data.writeLong(classID);
                    _data.writeString(clientId);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_join, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        static final int TRANSACTION_join = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    public void join(java.lang.String accessToken, long classID, java.lang.String clientId,
                     com.sybelio.library.im_module.IMJoinCallbackInterface callback) throws android.os.RemoteException;
}
