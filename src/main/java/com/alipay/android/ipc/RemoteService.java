package com.alipay.android.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface whose Stub dispatches five numbered transactions; Proxy writes the same codes
 * and argument order, so both ends must change together.
 */
public interface RemoteService extends IInterface
{
	
    public static abstract class Stub extends Binder implements RemoteService
    {
        /**
         * Transaction codes are wire protocol: renumbering breaks every peer built with the old
         * values, and Proxy uses the literals 1, 2 and 5 directly for fetchData, getStatus and
         * queryInfo.
         */
        static final int TRANSACTION_registerCallback = 3;

		static final int TRANSACTION_unregisterCallback = 4;

		static final int TRANSACTION_fetchData = 1;

		static final int TRANSACTION_queryInfo = 5;

		static final int TRANSACTION_getStatus = 2;

		/**
		 * Must match on both ends; enforceInterface rejects any call whose interface token
		 * differs.
		 */
		private static final String DESCRIPTOR = "com.alipay.android.a.a";

		
        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }


        /**
         * Returns null for a null binder, the local object itself when the binder lives in this
         * process (no marshalling), otherwise a Proxy that marshals every call.
         */
        public static RemoteService asInterface(IBinder localObject)
        {
            RemoteService proxy = null;
            
            if (localObject != null)
            {
                IInterface localIInterface = localObject.queryLocalInterface(DESCRIPTOR);
                
                if ((localIInterface != null) && ((localIInterface instanceof RemoteService)))
                {
                    proxy = (RemoteService)localIInterface;
                }
                else
                {
                    proxy = new RemoteService.Stub.Proxy(localObject);
                }
            }
            
            return proxy;
        }
        
        @Override
		public IBinder asBinder()
        {
            return this;
        }


        /**
         * Each case must read arguments in exactly the order the Proxy wrote them, and write
         * writeNoException before any result so the caller's readException lines up.
         */
        @Override
        public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
        throws RemoteException
        {
            boolean flag = true;
            
            switch (paramInt1)
            {
                default:
                    // Unknown codes go to Binder, which returns false so the caller sees the
                    // transaction as unhandled.
                    flag = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
                    break;
                    
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with no interface token check.
                    paramParcel2.writeString(DESCRIPTOR);
                    break;
                    
                case TRANSACTION_fetchData:
                	
                {
                    // Throws SecurityException if the caller's token does not match, before any
                    // argument is read.
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    String paramString = fetchData(paramParcel1.readString());
                    paramParcel2.writeNoException();
                    paramParcel2.writeString(paramString);
                }
                break;
                
                case TRANSACTION_registerCallback:
                	
                {
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    // A null binder becomes a null Callback here, so registerCallback must
                    // tolerate null.
                    registerCallback(Callback.Stub.asInterface(paramParcel1.readStrongBinder()));
                    paramParcel2.writeNoException();
                }
                break;
                
                case TRANSACTION_unregisterCallback:
                	
                {
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    unregisterCallback(Callback.Stub.asInterface(paramParcel1.readStrongBinder()));
                    paramParcel2.writeNoException();
                }
                break;
                
                case TRANSACTION_queryInfo:
                	
                {
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    String paramString = queryInfo(paramParcel1.readString());
                    paramParcel2.writeNoException();
                    paramParcel2.writeString(paramString);
                }
                break;
                
                case TRANSACTION_getStatus:
                	
                {
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    // getStatus takes no arguments; the request holds only the interface token.
                    String paramString = getStatus();
                    paramParcel2.writeNoException();
                    paramParcel2.writeString(paramString);
                }
                break;
            } 

            return flag;
        }


    	
        /**
         * Client side used when the service lives in another process; every method blocks until
         * the remote side replies.
         */
        private static final class Proxy implements RemoteService
        {
            private IBinder mRemote;




            Proxy(IBinder paramIBinder)
            {
                this.mRemote = paramIBinder;
            }



            @Override
            public final IBinder asBinder()
            {
                return this.mRemote;
            }




            private static String getDescriptor()
            {
                return DESCRIPTOR;
            }


			
            @Override
            public final String fetchData(String paramString)
            throws RemoteException
            {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();

                try
                {
                    localParcel1.writeInterfaceToken(Proxy.getDescriptor());
                    localParcel1.writeString(paramString);
                    // Flags 0 makes a synchronous call, so the reply parcel is filled on return.
                    this.mRemote.transact(1, localParcel1, localParcel2, 0);
                    // Rethrows an exception that the remote implementation reported, before the
                    // result is read.
                    localParcel2.readException();
                    String str = localParcel2.readString();
                    return str;
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }



            
            @Override
            public final String getStatus()
                    throws RemoteException
                {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
    
                    try
                    {
                        localParcel1.writeInterfaceToken(Proxy.getDescriptor());
                        this.mRemote.transact(2, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                        String str = localParcel2.readString();
                        
                        return str;
                    }
                    finally
                    {
                        localParcel2.recycle();
                        localParcel1.recycle();
                    }
            }


            
            @Override
			public final void registerCallback(Callback paramCallback)
                    throws RemoteException
            {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();

                try
                {
                    localParcel1.writeInterfaceToken(Proxy.getDescriptor());
                    IBinder iBinder = null;
                    
                    if (paramCallback != null)
                    {
                        iBinder = paramCallback.asBinder();
                    }
                    
                    // A null callback is sent as a null binder rather than rejected.
                    localParcel1.writeStrongBinder(iBinder);
                    this.mRemote.transact(TRANSACTION_registerCallback, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }

            @Override
            public final void unregisterCallback(Callback paramCallback)
                    throws RemoteException
                {
                    Parcel localParcel1 = Parcel.obtain();
                    Parcel localParcel2 = Parcel.obtain();
    
                    try
                    {
                        localParcel1.writeInterfaceToken(Proxy.getDescriptor());
                        IBinder iBinder = null;
                        
                        if (paramCallback != null)
                        {
                            iBinder = paramCallback.asBinder();
                        }
                        
                        localParcel1.writeStrongBinder(iBinder);
                        this.mRemote.transact(TRANSACTION_unregisterCallback, localParcel1, localParcel2, 0);
                        localParcel2.readException();
                    }
                    finally
                    {
                        localParcel2.recycle();
                        localParcel1.recycle();
                    }
            }



            @Override
            public final String queryInfo(String paramString)
            throws RemoteException
            {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();

                try
                {
                    localParcel1.writeInterfaceToken(Proxy.getDescriptor());
                    localParcel1.writeString(paramString);
                    this.mRemote.transact(5, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    String str = localParcel2.readString();
                    
                    return str;
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }
        }

    }

	public abstract String getStatus()
			throws RemoteException;

    public abstract String fetchData(String paramString)
            throws RemoteException;

    public abstract String queryInfo(String paramString)
    throws RemoteException;

	public abstract void unregisterCallback(Callback paramCallback)
			throws RemoteException;

    public abstract void registerCallback(Callback paramCallback)
            throws RemoteException;
}
