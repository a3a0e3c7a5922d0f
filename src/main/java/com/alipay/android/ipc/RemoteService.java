/*
 * Defines a Binder interface through which a client asks a service for strings and registers
 * Callback objects for it to call back. It uses the same Stub and Proxy structure as Callback:
 * Proxy methods write a token and arguments, transact under a fixed code, read any exception and
 * then the string result. Stub.onTransact reverses that order and dispatches to the
 * implementation. Callbacks cross the process boundary as strong binders: the Proxy sends
 * callback.asBinder(), and the Stub rebuilds a Callback with Callback.Stub.asInterface. Through
 * that Callback the service can call into the client's process.
 */
package com.alipay.android.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteService extends IInterface
{
	
    /**
     * Service side: a subclass implements the five abstract methods, and onTransact maps each
     * transaction code to one of them.
     */
    public static abstract class Stub extends Binder implements RemoteService
    {
        /**
         * Transaction codes are wire protocol: renumbering breaks every peer built with the old
         * values.
         */
        static final int TRANSACTION_registerCallback = 3;

		static final int TRANSACTION_unregisterCallback = 4;

		static final int TRANSACTION_fetchData = 1;

		static final int TRANSACTION_queryInfo = 5;

		static final int TRANSACTION_getStatus = 2;

		/**
		 * Interface token written by every Proxy call and checked by every handled transaction; it
		 * must match on both ends.
		 */
		private static final String DESCRIPTOR = "com.alipay.android.a.a";

		
        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }


        /**
         * Returns null for a null binder, the same-process RemoteService when one is attached, and
         * otherwise a fresh Proxy around the binder.
         */
        public static RemoteService asInterface(IBinder binder)
        {
            RemoteService service = null;
            
            if (binder != null)
            {
                IInterface localIInterface = binder.queryLocalInterface(DESCRIPTOR);
                
                if ((localIInterface != null) && ((localIInterface instanceof RemoteService)))
                {
                    service = (RemoteService)localIInterface;
                }
                else
                {
                    service = new RemoteService.Stub.Proxy(binder);
                }
            }
            
            return service;
        }
        
        @Override
		public IBinder asBinder()
        {
            return this;
        }


        /**
         * Unknown codes fall through to Binder's default handling, and its boolean is returned;
         * every case handled here returns true.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
        throws RemoteException
        {
            boolean flag = true;
            
            switch (code)
            {
                default:
                    flag = super.onTransact(code, data, reply, flags);
                    break;
                    
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;
                    
                case TRANSACTION_fetchData:
                	
                {
                    data.enforceInterface(DESCRIPTOR);
                    // The argument string may be null if the Proxy sent null; the result is
                    // written only after the no-exception header.
                    String result = fetchData(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                }
                break;
                
                case TRANSACTION_registerCallback:
                	
                {
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder becomes a null Callback here, because asInterface returns null
                    // for it. For a remote client, each transaction yields a new Callback Proxy
                    // instance.
                    registerCallback(Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                }
                break;
                
                case TRANSACTION_unregisterCallback:
                	
                {
                    data.enforceInterface(DESCRIPTOR);
                    // Because asInterface builds a new Proxy per transaction, this Callback is a
                    // different object from the one passed at registration; matching it by
                    // asBinder() rather than by object identity is what can pair the two.
                    unregisterCallback(Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                }
                break;
                
                case TRANSACTION_queryInfo:
                	
                {
                    data.enforceInterface(DESCRIPTOR);
                    String result = queryInfo(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                }
                break;
                
                case TRANSACTION_getStatus:
                	
                {
                    data.enforceInterface(DESCRIPTOR);
                    // getStatus takes no arguments, so only the interface token is checked before
                    // calling it.
                    String result = getStatus();
                    reply.writeNoException();
                    reply.writeString(result);
                }
                break;
            } 

            return flag;
        }


    	
        /**
         * Client side: every call is synchronous with flags 0, rethrows remote exceptions via
         * readException, and recycles its parcels in finally.
         */
        private static final class Proxy implements RemoteService
        {
            private IBinder mRemote;




            Proxy(IBinder remote)
            {
                this.mRemote = remote;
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
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try
                {
                    data.writeInterfaceToken(Proxy.getDescriptor());
                    data.writeString(paramString);
                    this.mRemote.transact(TRANSACTION_fetchData, data, reply, 0);
                    // readException must run before readString, because the Stub writes its
                    // exception header ahead of the result.
                    reply.readException();
                    String str = reply.readString();
                    // Returning inside try still runs the finally block, so the parcels are
                    // recycled only after the string has been copied out.
                    return str;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }



            
            @Override
            public final String getStatus()
                    throws RemoteException
                {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
    
                    try
                    {
                        data.writeInterfaceToken(Proxy.getDescriptor());
                        this.mRemote.transact(TRANSACTION_getStatus, data, reply, 0);
                        reply.readException();
                        String str = reply.readString();
                        
                        return str;
                    }
                    finally
                    {
                        reply.recycle();
                        data.recycle();
                    }
            }


            
            @Override
			public final void registerCallback(Callback callback)
                    throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try
                {
                    data.writeInterfaceToken(Proxy.getDescriptor());
                    IBinder iBinder = null;
                    
                    // A null callback is sent as a null binder, which the Stub turns back into a
                    // null Callback.
                    if (callback != null)
                    {
                        iBinder = callback.asBinder();
                    }
                    
                    data.writeStrongBinder(iBinder);
                    this.mRemote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void unregisterCallback(Callback callback)
                    throws RemoteException
                {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
    
                    try
                    {
                        data.writeInterfaceToken(Proxy.getDescriptor());
                        IBinder iBinder = null;
                        
                        if (callback != null)
                        {
                            iBinder = callback.asBinder();
                        }
                        
                        data.writeStrongBinder(iBinder);
                        this.mRemote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                        reply.readException();
                    }
                    finally
                    {
                        reply.recycle();
                        data.recycle();
                    }
            }



            @Override
            public final String queryInfo(String paramString)
            throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try
                {
                    data.writeInterfaceToken(Proxy.getDescriptor());
                    data.writeString(paramString);
                    this.mRemote.transact(TRANSACTION_queryInfo, data, reply, 0);
                    reply.readException();
                    String str = reply.readString();
                    
                    return str;
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

	/**
	 * On a Proxy each of these methods blocks until the service replies, and throws
	 * RemoteException if the transaction fails.
	 */
	public abstract String getStatus()
			throws RemoteException;

    public abstract String fetchData(String paramString)
            throws RemoteException;

    public abstract String queryInfo(String paramString)
    throws RemoteException;

	public abstract void unregisterCallback(Callback callback)
			throws RemoteException;

    public abstract void registerCallback(Callback callback)
            throws RemoteException;
}
