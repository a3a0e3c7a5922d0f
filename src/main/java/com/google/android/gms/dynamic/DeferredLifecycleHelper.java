/*
 * Defers lifecycle calls to a delegate that may not exist yet. Each forwarding method either calls
 * the delegate directly or, while it is null, queues an action tagged with a priority, merges any
 * saved-instance Bundle into a pending copy, and asks the subclass's createDelegate to supply a
 * delegate through a listener. When the listener receives the delegate, it stores it, replays the
 * queue in arrival order, empties the queue and drops the pending state. Teardown calls made
 * before the delegate arrives trim queued actions from the tail instead, so a later replay does
 * not bring up stages that were already torn down.
 */
package com.google.android.gms.dynamic;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.internal.zzg;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Iterator;
import java.util.LinkedList;

public abstract class DeferredLifecycleHelper<T extends LifecycleDelegate> {

    /**
     * Null until the listener delivers it; every forwarding method branches on it.
     */
    private T delegate;

    /**
     * Saved-instance state gathered from calls queued while no delegate existed;
     * onSaveInstanceState hands it out in the meantime, and it is discarded once the queue is
     * replayed.
     */
    private Bundle savedState;

    /**
     * Created by the first queued action; entries stay in call order, so priorities normally rise
     * toward the tail.
     */
    private LinkedList<QueuedAction> queuedActions;

    /**
     * Stores the delegate before replaying, because each queued action calls through the field
     * rather than through its parameter.
     */
    private final zzf<T> delegateCreatedListener = new zzf<T>() {
        @Override
        public void zza(T delegate) {
            DeferredLifecycleHelper.this.delegate = delegate;
            Iterator<QueuedAction> iter = queuedActions.iterator();

            while (iter.hasNext()) {
                QueuedAction action = iter.next();
                action.run(DeferredLifecycleHelper.this.delegate);
            }

            queuedActions.clear();
            savedState = null;
        }
    };

    /**
     * Fills the layout with a vertical column holding a text view and, when the second looked-up
     * string is non-null, a button whose click starts the activity for the current availability
     * error code.
     */
    public static void showGooglePlayUnavailableMessage(final FrameLayout layout) {
        final Context context = layout.getContext();
        final int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        String errorMessage = zzg.zzc(context, errorCode, GooglePlayServicesUtil.zzao(context));
        String errorDescription = zzg.zzh(context, errorCode);
        LinearLayout errorContainer = new LinearLayout(layout.getContext());
        errorContainer.setOrientation(LinearLayout.VERTICAL);
        errorContainer.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(errorContainer);
        TextView messageView = new TextView(layout.getContext());
        messageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView.setText(errorMessage);
        errorContainer.addView(messageView);
        if (errorDescription != null) {
            Button linkView = new Button(context);
            linkView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            linkView.setText(errorDescription);
            errorContainer.addView(linkView);
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    context.startActivity(GooglePlayServicesUtil.zzbv(errorCode));
                }
            });
        }
    }

    /**
     * Pops actions off the tail while their priority is at least the given one. With a queue of
     * inflate 0, create 1, view 2, start 4 and resume 5, onPause(5) removes only resume, onStop(4)
     * then removes start, onDestroyView(2) removes the view, and onDestroy(1) leaves just inflate.
     */
    private void removeQueuedActions(int priority) {
        while (!this.queuedActions.isEmpty() && this.queuedActions.getLast().getPriority() >= priority) {
            this.queuedActions.removeLast();
        }

    }

    private void runOrQueue(Bundle savedInstanceState, QueuedAction action) {
        if (delegate != null) {
            action.run(delegate);
        } else {
            if (queuedActions == null) {
                queuedActions = new LinkedList<QueuedAction>();
            }

            queuedActions.add(action);
            // The first bundle is cloned so that later merges do not write into the caller's
            // bundle; later bundles are merged over it, and newer keys win.
            if (savedInstanceState != null) {
                if (savedState == null) {
                    savedState = (Bundle) savedInstanceState.clone();
                } else {
                    savedState.putAll(savedInstanceState);
                }
            }

            // Called for every queued action, not only the first, as long as no delegate exists.
            createDelegate(delegateCreatedListener);
        }
    }

    /**
     * Not queued: a low-memory signal that arrives before the delegate exists is dropped.
     */
    public void onLowMemory() {
        if (delegate != null) {
            delegate.onLowMemory();
        }
    }

    public void onDestroy() {
        if (delegate != null) {
            delegate.onDestroy();
        } else {
            removeQueuedActions(1);
        }
    }

    public void onPause() {
        if (delegate != null) {
            delegate.onPause();
        } else {
            removeQueuedActions(5);
        }
    }

    public void onDestroyView() {
        if (delegate != null) {
            delegate.onDestroyView();
        } else {
            removeQueuedActions(2);
        }
    }

    public void onStart() {
        runOrQueue(null, new QueuedAction() {
            @Override
            public int getPriority() {
                return 4;
            }

            @Override
            public void run(LifecycleDelegate delegate) {
                DeferredLifecycleHelper.this.delegate.onStart();
            }
        });
    }

    /**
     * Without a delegate, the pending state is copied out so it survives another save-and-restore
     * cycle.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (delegate != null) {
            delegate.onSaveInstanceState(outState);
        } else if (savedState != null) {
            outState.putAll(savedState);
        }

    }

    public void onStop() {
        if (delegate != null) {
            delegate.onStop();
        } else {
            removeQueuedActions(4);
        }

    }

    /**
     * Returns its own container at once, and the queued action later swaps in the delegate's view.
     */
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        runOrQueue(savedInstanceState, new QueuedAction() {
            @Override
            public int getPriority() {
                return 2;
            }

            @Override
            public void run(LifecycleDelegate delegate) {
                frameLayout.removeAllViews();
                frameLayout.addView(DeferredLifecycleHelper.this.delegate.onCreateView(inflater, container, savedInstanceState));
            }
        });
        // If createDelegate has not supplied a delegate by the time runOrQueue returns, the
        // container shows the unavailable message; removeAllViews clears it when the delegate's
        // view arrives.
        if (this.delegate == null) {
            handleGooglePlayUnavailable(frameLayout);
        }
        return frameLayout;
    }

    public T getDelegate() {
        return delegate;
    }

    public void onInflate(final Activity activity, final Bundle attrs, final Bundle savedInstanceState) {
        runOrQueue(savedInstanceState, new QueuedAction() {
            @Override
            public int getPriority() {
                return 0;
            }

            @Override
            public void run(LifecycleDelegate delegate) {
                DeferredLifecycleHelper.this.delegate.onInflate(activity, attrs, savedInstanceState);
            }
        });
    }

    public void onResume() {
        runOrQueue(null, new QueuedAction() {
            @Override
            public int getPriority() {
                return 5;
            }

            @Override
            public void run(LifecycleDelegate delegate) {
                DeferredLifecycleHelper.this.delegate.onResume();
            }
        });
    }

    public void onCreate(final Bundle savedInstanceState) {
        runOrQueue(savedInstanceState, new QueuedAction() {
            @Override
            public int getPriority() {
                return 1;
            }

            @Override
            public void run(LifecycleDelegate delegate) {
                DeferredLifecycleHelper.this.delegate.onCreate(savedInstanceState);
            }
        });
    }

    /**
     * Queued actions replay only when the subclass passes the delegate to the listener's zza;
     * until then they stay queued.
     */
    protected abstract void createDelegate(zzf<T> listener);

    /**
     * Overridable hook for the container's content while no delegate exists; by default it shows
     * the unavailable message.
     */
    protected void handleGooglePlayUnavailable(FrameLayout view) {
        showGooglePlayUnavailableMessage(view);
    }

    /**
     * The priority orders lifecycle stages for tail trimming: inflate 0, create 1, view 2, start
     * 4, resume 5.
     */
    private interface QueuedAction {
        int getPriority();

        void run(LifecycleDelegate delegate);
    }
}
