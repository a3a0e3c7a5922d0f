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

/**
 * Buffers lifecycle calls until the delegate of type T arrives, then replays them in arrival
 * order; afterwards calls go straight through.
 */
public abstract class b<T extends com.google.android.gms.dynamic.a_2> {

    private T 放弃吧;

    private Bundle 反编译什么的;

    private LinkedList<a_2> 这个应用没什么技术含量;

    /**
     * Runs when the delegate is ready: stores it first so replayed actions can reach it, replays
     * the queue, then drops the queue and the saved-state copy.
     */
    private final g<T> 不信你问三胖哇 = new g<T>() {
        @Override
        public void 放弃吧(T delegate) {
            b.this.放弃吧 = delegate;
            Iterator<a_2> iter = 这个应用没什么技术含量.iterator();

            while (iter.hasNext()) {
                a_2 action = iter.next();
                action.放弃吧(b.this.放弃吧);
            }

            // Clearing is required so a later delegate callback does not replay the same actions
            // twice.
            这个应用没什么技术含量.clear();
            反编译什么的 = null;
        }
    };

    /**
     * Fills the layout with the Play services availability message, and a button only when a
     * description exists.
     */
    public static void 反编译什么的(final FrameLayout layout) {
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
        // No description means no button, so only the message text is shown.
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
                    // The click starts the activity for the error code captured when the layout
                    // was built, not a fresh check.
                    context.startActivity(GooglePlayServicesUtil.zzbv(errorCode));
                }
            });
        }
    }

    /**
     * Drops queued actions from the tail whose priority is at least the given value. Example:
     * queue priorities 0,1,2 and a call with 2 removes only the 2; a call with 1 removes 2 then 1.
     */
    private void 放弃吧(int priority) {
        // Stops at the first lower priority, so earlier entries stay even if a later one would
        // match.
        while (!this.这个应用没什么技术含量.isEmpty() && this.这个应用没什么技术含量.getLast().放弃吧() >= priority) {
            this.这个应用没什么技术含量.removeLast();
        }

    }

    /**
     * Runs the action now if the delegate exists, else queues it, merges the saved state and
     * requests the delegate.
     */
    private void 放弃吧(Bundle savedInstanceState, a_2 action) {
        if (放弃吧 != null) {
            action.放弃吧(放弃吧);
        } else {
            if (这个应用没什么技术含量 == null) {
                这个应用没什么技术含量 = new LinkedList<a_2>();
            }

            这个应用没什么技术含量.add(action);
            if (savedInstanceState != null) {
                if (反编译什么的 == null) {
                    // First saved state is cloned so later putAll calls do not change the caller's
                    // bundle.
                    反编译什么的 = (Bundle) savedInstanceState.clone();
                } else {
                    反编译什么的.putAll(savedInstanceState);
                }
            }

            // Requested on every queued call; the subclass decides how repeated requests are
            // handled.
            放弃吧(不信你问三胖哇);
        }
    }

    public void 万能的搜索() {
        if (放弃吧 != null) {
            放弃吧.万能的谷歌();
        }
    }

    public void 万能的谷歌() {
        if (放弃吧 != null) {
            放弃吧.你反编译有什么用();
        } else {
            // Without a delegate, teardown just discards queued actions of priority 1 and above,
            // leaving only priority 0.
            放弃吧(1);
        }
    }

    public void 不信你问三胖哇() {
        if (放弃吧 != null) {
            放弃吧.这个应用没什么技术含量();
        } else {
            放弃吧(5);
        }
    }

    public void 你反编译有什么用() {
        if (放弃吧 != null) {
            放弃吧.我们还只是个孩子啊();
        } else {
            放弃吧(2);
        }
    }

    public void 反编译什么的() {
        放弃吧(null, new a_2() {
            @Override
            public int 放弃吧() {
                return 4;
            }

            @Override
            public void 放弃吧(com.google.android.gms.dynamic.a_2 delegate) {
                b.this.放弃吧.放弃吧();
            }
        });
    }

    /**
     * Before a delegate exists, the merged pending state is written back so it survives another
     * save.
     */
    public void 反编译什么的(Bundle outState) {
        if (放弃吧 != null) {
            放弃吧.反编译什么的(outState);
        } else if (反编译什么的 != null) {
            outState.putAll(反编译什么的);
        }

    }

    public void 我们还只是个孩子啊() {
        if (放弃吧 != null) {
            放弃吧.不信你问三胖哇();
        } else {
            放弃吧(4);
        }

    }

    public View 放弃吧(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        放弃吧(savedInstanceState, new a_2() {
            @Override
            public int 放弃吧() {
                return 2;
            }

            @Override
            public void 放弃吧(com.google.android.gms.dynamic.a_2 delegate) {
                frameLayout.removeAllViews();
                frameLayout.addView(b.this.放弃吧.放弃吧(inflater, container, savedInstanceState));
            }
        });
        // Shows the availability message as a placeholder; the queued action replaces it once the
        // delegate arrives.
        if (this.放弃吧 == null) {
            放弃吧(frameLayout);
        }
        return frameLayout;
    }

    public T 放弃吧() {
        return 放弃吧;
    }

    public void 放弃吧(final Activity activity, final Bundle attrs, final Bundle savedInstanceState) {
        放弃吧(savedInstanceState, new a_2() {
            @Override
            public int 放弃吧() {
                return 0;
            }

            @Override
            public void 放弃吧(com.google.android.gms.dynamic.a_2 delegate) {
                b.this.放弃吧.放弃吧(activity, attrs, savedInstanceState);
            }
        });
    }

    public void 这个应用没什么技术含量() {
        放弃吧(null, new a_2() {
            @Override
            public int 放弃吧() {
                return 5;
            }

            @Override
            public void 放弃吧(com.google.android.gms.dynamic.a_2 delegate) {
                b.this.放弃吧.反编译什么的();
            }
        });
    }

    public void 放弃吧(final Bundle savedInstanceState) {
        放弃吧(savedInstanceState, new a_2() {
            @Override
            public int 放弃吧() {
                return 1;
            }

            @Override
            public void 放弃吧(com.google.android.gms.dynamic.a_2 delegate) {
                b.this.放弃吧.放弃吧(savedInstanceState);
            }
        });
    }

    protected abstract void 放弃吧(g<T> listener);

    protected void 放弃吧(FrameLayout view) {
        反编译什么的(view);
    }

    /**
     * Queued action: the int is its priority, used to trim the queue, and the second method runs
     * it against the delegate.
     */
    private interface a_2 {
        int 放弃吧();

        void 放弃吧(com.google.android.gms.dynamic.a_2 delegate);
    }
}
