/*
 * Defines a Binder interface that lets one process send event notifications, results and readiness
 * checks to another. Callers get an instance through Stub.asInterface, which gives back the local
 * object when it lives in the same process and wraps the IBinder in a Proxy otherwise. Each Proxy
 * method writes its arguments into a Parcel in a fixed order and sends them with a transaction
 * code. Stub.onTransact reads them back in that same order and calls the abstract methods an
 * implementation supplies. Both sides must agree on DESCRIPTOR and the three transaction codes.
 */
package com.alipay.android.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface Callback extends IInterface
{
	
    /**
     * Receiving side: a concrete subclass implements onEvent, onResult and isReady, and onTransact
     * turns incoming parcels into calls to them.
     */
    public static abstract class Stub extends Binder implements Callback
    {
    	
    	
        public Stub()
        {
            // Registering under DESCRIPTOR is what lets queryLocalInterface in asInterface find
            // this object and skip parceling for in-process callers.
            attachInterface(this, DESCRIPTOR);
        }



        /**
         * Returns null for a null binder, the local Callback if one is attached under DESCRIPTOR,
         * and otherwise a new Proxy on each call.
         */
        public static Callback asInterface(IBinder binder)
        {
            Callback callback = null;
    
            if (binder != null)
            {
                IInterface localIInterface = binder.queryLocalInterface(DESCRIPTOR);
                
                // The instanceof check means a local interface registered under the same
                // descriptor but of another type still ends up wrapped in a Proxy instead of being
                // cast.
                if ((localIInterface != null) && ((localIInterface instanceof Callback)))
                {
                    callback = (Callback)localIInterface;
                }
                else
                {
                    callback = new Callback.Stub.Proxy(binder);
                }
            }
            
            return callback;
        }




        @Override
		public IBinder asBinder()
        {
            return this;
        }



        /**
         * Returns true for every code handled here; for any other code it returns whatever
         * Binder's default handling returns.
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
                    
                // This is the platform's descriptor query; answering with DESCRIPTOR lets a peer
                // check which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    break;
                    
                case TRANSACTION_onEvent:
                	
                    // Rejects a parcel whose leading interface token differs from DESCRIPTOR
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    
                    String str1 = data.readString();
                    String str2 = data.readString();
                    int j = data.readInt();
                    // Read order mirrors Proxy.onEvent: two strings, an int, then a flag; a flag
                    // of 0 yields a null Bundle and nothing more is read, while any nonzero flag
                    // means Bundle contents follow.
                    int hasBundle = data.readInt();
                    
                    
                    Bundle bundle = null;
                    
                    if (hasBundle != 0)
                    {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    onEvent(str1, str2, j, bundle);
                    reply.writeNoException();
                    break;
                    
                case TRANSACTION_onResult:
                	
                    data.enforceInterface(DESCRIPTOR);
                    
                    // The boolean travels as an int, and any nonzero value is read as true.
                    int i = data.readInt();
                    boolean flag1 = false;
                    
                    if (i != 0)
                    {
                        flag1 = true;
                    }
                    
                    onResult(flag1, data.readString());
                    reply.writeNoException();
                    break;
                    
                case TRANSACTION_isReady:
                    data.enforceInterface(DESCRIPTOR);
                    
                    boolean ready = isReady();
                    // The no-exception header must come before the result, because the Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    
                    int m = 0;
                    
                    if (ready)
                    {
                        m = 1;
                    }
                    reply.writeInt(m);
                    break;
            }
    
            return flag;
        }



        
        /**
         * Calling side: each method obtains two parcels, writes the token and arguments, and
         * transacts with flags 0, so the call blocks until the remote side replies. readException
         * rethrows a failure reported by the remote side, and finally recycles both parcels even
         * when transact throws.
         */
        private static final class Proxy implements Callback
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
            public final void onEvent(String paramString1, String paramString2, int paramInt, Bundle paramBundle)
            throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
    
                try
                {
                    data.writeInterfaceToken(Proxy.getDescriptor());
                    data.writeString(paramString1);
                    data.writeString(paramString2);
                    data.writeInt(paramInt);
                    
                    // A null Bundle is sent as a single 0, and a non-null one as 1 followed by its
                    // contents, matching how onTransact reads it.
                    if (paramBundle != null)
                    {
                        data.writeInt(1);
                        paramBundle.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }
                    
                    this.mRemote.transact(TRANSACTION_onEvent, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    // Recycled parcels go back to the pool and must not be touched afterwards, so
                    // nothing may read reply after this point.
                    reply.recycle();
                    data.recycle();
                }
            }



            @Override
            public final void onResult(boolean paramBoolean, String paramString)
            throws RemoteException
            {
                int i = 0;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                
                try
                {
                    data.writeInterfaceToken(Proxy.getDescriptor());
                    if (paramBoolean)
                    {
                        i = 1;
                    }
                    data.writeInt(i);
                    data.writeString(paramString);
                    
                    this.mRemote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }



            @Override
            public final boolean isReady()
            throws RemoteException
            {
                boolean flag = false;
                
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                
                try
                {
                    data.writeInterfaceToken(Proxy.getDescriptor());
                    this.mRemote.transact(TRANSACTION_isReady, data, reply, 0);
                    reply.readException();
                    
                    // The reply holds 1 for ready and 0 otherwise; any nonzero value is taken as
                    // true.
                    int i = reply.readInt();
                    
                    if (i != 0)
                    {
                        flag = true;
                    }
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
                
                return flag;
            }
        }


		/**
		 * These codes are the wire protocol shared by Stub and Proxy in both processes; changing
		 * one breaks peers built with the old value.
		 */
		static final int TRANSACTION_isReady = 3;
        static final int TRANSACTION_onResult = 2;
        static final int TRANSACTION_onEvent = 1;
        /**
         * Written at the start of every call and checked by enforceInterface, so both ends must
         * use the identical string.
         */
        private static final String DESCRIPTOR = "com.alipay.android.a.b";
    }




    /**
     * On a Proxy this blocks until the remote implementation returns, and it throws
     * RemoteException if the transaction fails.
     */
    public abstract void onEvent(String paramString1, String paramString2, int paramInt, Bundle paramBundle)
    throws RemoteException;




    public abstract boolean isReady()
    throws RemoteException;




    public abstract void onResult(boolean paramBoolean, String paramString)
    throws RemoteException;
}
