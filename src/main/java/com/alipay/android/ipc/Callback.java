package com.alipay.android.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface the service uses to call back into the client; codes and argument order are
 * shared with RemoteService callers.
 */
public interface Callback extends IInterface
{
	
    public static abstract class Stub extends Binder implements Callback
    {
    	
    	
        public Stub()
        {
            attachInterface(this, DESCRIPTOR);
        }



        /**
         * Same resolution as RemoteService.Stub.asInterface: null stays null, a same-process
         * object is returned directly, anything else is wrapped in a Proxy.
         */
        public static Callback asInterface(IBinder paramIBinder)
        {
            Callback localObject = null;
    
            if (paramIBinder != null)
            {
                IInterface localIInterface = paramIBinder.queryLocalInterface(DESCRIPTOR);
                
                if ((localIInterface != null) && ((localIInterface instanceof Callback)))
                {
                    localObject = (Callback)localIInterface;
                }
                else
                {
                    localObject = new Callback.Stub.Proxy(paramIBinder);
                }
            }
            
            return localObject;
        }




        @Override
		public IBinder asBinder()
        {
            return this;
        }



        @Override
        public boolean onTransact(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
        throws RemoteException
        {
            boolean flag = true;
            
            switch (paramInt1)
            {
                default:
                    flag = super.onTransact(paramInt1, paramParcel1, paramParcel2, paramInt2);
                    break;
                    
                case INTERFACE_TRANSACTION:
                    paramParcel2.writeString(DESCRIPTOR);
                    break;
                    
                case TRANSACTION_onEvent:
                	
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    
                    String str1 = paramParcel1.readString();
                    String str2 = paramParcel1.readString();
                    // Order is fixed by Proxy.onEvent: two strings, the int argument, then a
                    // presence flag for the Bundle.
                    int j = paramParcel1.readInt();
                    int k = paramParcel1.readInt();
                    
                    
                    Bundle bnd = null;
                    
                    // A flag of 0 means the sender had no Bundle, and nothing follows for it;
                    // non-zero means the Bundle body comes next.
                    if (k != 0)
                    {
                        bnd = (Bundle) Bundle.CREATOR.createFromParcel(paramParcel1);
                    }
                    onEvent(str1, str2, j, bnd);
                    paramParcel2.writeNoException();
                    break;
                    
                case TRANSACTION_onResult:
                	
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    
                    // Booleans cross as an int; any non-zero value reads as true.
                    int i = paramParcel1.readInt();
                    boolean flag1 = false;
                    
                    if (i != 0)
                    {
                        flag1 = true;
                    }
                    
                    onResult(flag1, paramParcel1.readString());
                    paramParcel2.writeNoException();
                    break;
                    
                case TRANSACTION_isReady:
                    paramParcel1.enforceInterface(DESCRIPTOR);
                    
                    boolean flag2 = isReady();
                    paramParcel2.writeNoException();
                    
                    int m = 0;
                    
                    if (flag2)
                    {
                        m = 1;
                    }
                    // Sent as 1 or 0; Proxy.isReady treats any non-zero as true.
                    paramParcel2.writeInt(m);
                    break;
            }
    
            return flag;
        }



        
        private static final class Proxy implements Callback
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
            public final void onEvent(String paramString1, String paramString2, int paramInt, Bundle paramBundle)
            throws RemoteException
            {
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
    
                try
                {
                    localParcel1.writeInterfaceToken(Proxy.getDescriptor());
                    localParcel1.writeString(paramString1);
                    localParcel1.writeString(paramString2);
                    localParcel1.writeInt(paramInt);
                    
                    // Writes the 1/0 presence flag that onTransact checks before unparcelling the
                    // Bundle.
                    if (paramBundle != null)
                    {
                        localParcel1.writeInt(1);
                        paramBundle.writeToParcel(localParcel1, 0);
                    }
                    else
                    {
                        localParcel1.writeInt(0);
                    }
                    
                    this.mRemote.transact(TRANSACTION_onEvent, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }



            @Override
            public final void onResult(boolean paramBoolean, String paramString)
            throws RemoteException
            {
                int i = 0;
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                
                try
                {
                    localParcel1.writeInterfaceToken(Proxy.getDescriptor());
                    if (paramBoolean)
                    {
                        i = 1;
                    }
                    localParcel1.writeInt(i);
                    localParcel1.writeString(paramString);
                    
                    this.mRemote.transact(TRANSACTION_onResult, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
            }



            @Override
            public final boolean isReady()
            throws RemoteException
            {
                // Stays false unless a reply int is read, so a RemoteException is thrown, not
                // turned into false.
                boolean flag = false;
                
                Parcel localParcel1 = Parcel.obtain();
                Parcel localParcel2 = Parcel.obtain();
                
                try
                {
                    localParcel1.writeInterfaceToken(Proxy.getDescriptor());
                    this.mRemote.transact(TRANSACTION_isReady, localParcel1, localParcel2, 0);
                    localParcel2.readException();
                    
                    int i = localParcel2.readInt();
                    
                    if (i != 0)
                    {
                        flag = true;
                    }
                }
                finally
                {
                    localParcel2.recycle();
                    localParcel1.recycle();
                }
                
                return flag;
            }
        }


		/**
		 * Wire codes shared with every remote peer; changing them breaks calls from older builds.
		 */
		static final int TRANSACTION_isReady = 3;
        static final int TRANSACTION_onResult = 2;
        static final int TRANSACTION_onEvent = 1;
        /**
         * Differs from RemoteService's descriptor, so a callback binder cannot pass that
         * interface's token check.
         */
        private static final String DESCRIPTOR = "com.alipay.android.a.b";
    }




    public abstract void onEvent(String paramString1, String paramString2, int paramInt, Bundle paramBundle)
    throws RemoteException;




    public abstract boolean isReady()
    throws RemoteException;




    public abstract void onResult(boolean paramBoolean, String paramString)
    throws RemoteException;
}
