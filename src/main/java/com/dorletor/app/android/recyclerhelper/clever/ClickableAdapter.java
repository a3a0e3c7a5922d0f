package com.dorletor.app.android.recyclerhelper.clever;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.dorletor.app.android.util.ClickUtils;
import com.dorletor.app.android.view.BaseItemView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over an in-memory list that routes root and child clicks of each holder to one
 * ItemClickListener, while still running any click listener the view already had.
 */
public abstract class ClickableAdapter<VH extends ClickableAdapter.DataViewHolder, DataType> extends RecyclerView.Adapter<VH> {

    protected Context context;
    protected List<DataType> data;
    private ItemClickListener itemClickListener;
    /**
     * When true, listeners already set on item or child views are not read by reflection and are
     * replaced without being kept.
     */
    private boolean skipListenerReflection = false;

    /**
     * constructor with context
     *
     */
    public ClickableAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
    }

    /**
     * add single item to data container
     *
     * @param item DataType
     */
    public void add(DataType item) {
        if (item != null) {
            this.data.add(item);
            // Every change refreshes the whole list, so no item animations run; a null item is
            // ignored without a refresh.
            notifyDataSetChanged();
        }
    }

    /**
     * add a list of data
     *
     * @param datas DataType
     */
    public void addAll(List<DataType> datas) {
        // A null or empty list changes nothing and skips the refresh.
        if (datas != null && !datas.isEmpty()) {
            this.data.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * clear data container
     */
    public void clear() {
        this.data.clear();
        notifyDataSetChanged();
    }

    /**
     * get data container
     */
    public List<DataType> getData() {
        // Returns the live list, so changes made through it are not seen until
        // notifyDataSetChanged is called.
        return this.data;
    }

    public DataType getItem(int position) {
        // Position is an index into data only; in a subclass that adds a header, adapter positions
        // are shifted by one.
        return this.data.get(position);
    }

    /**
     * set the click listener
     *
     * @param listener ItemClickListener
     */
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * set the click listener
     *
     * @param listener ItemClickListener
     */
    public void setItemClickListener(ItemClickListener listener, boolean skipListenerReflection) {
        // The flag is read when each holder is constructed, so it only affects holders created
        // after this call.
        itemClickListener = listener;
        this.skipListenerReflection = skipListenerReflection;
    }



    public class EmptyViewHolder extends DataViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data) {

        }
    }

    public class PlaceholderViewHolder extends DataViewHolder {
        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(Object data) {
        }
    }

    /**
     * view holder with an empty default binding
     */
    public class DataViewHolder<DataType> extends ClickViewHolder<DataType> {
        public DataViewHolder(BaseItemView adapterView) {
            super(adapterView);
        }

        public DataViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DataType data) {
        }

        /**
         * item view of the view adapter, or the root view when there is none
         */
        public View getItemView() {
            return adapter != null ? adapter.getItemView() : rootView;
        }
    }

    /**
     * abstract ClickViewHolder
     */
    public abstract class ClickViewHolder<DataType> extends RecyclerView.ViewHolder {

        /**
         * The view adapter
         */
        protected BaseItemView<DataType> adapter;

        protected View rootView;
        /**
         * child id array
         */
        private int[] childIds;

        /**
         * child listeners
         */
        private SparseArray<View.OnClickListener> childListeners;

        /**
         * save origin parent OnClickListener
         */
        private View.OnClickListener originalListener;

        /**
         * Constructor with adapter
         * @param adapterView The view adapter
         */
        public ClickViewHolder(BaseItemView<DataType> adapterView) {
            super(adapterView.getItemView());
            this.adapter = adapterView;
            this.rootView = adapterView.getItemView();
            // save child listeners
            childListeners = new SparseArray<>();
            // init child ids
            childIds = getChildIds();
            // getChildIds is called from the constructor, so an override runs before subclass
            // fields are assigned and must not depend on them.
            if (childIds != null && childIds.length > 0) {
                // bind child listeners
                bindChildListeners();
            }
            // Runs after child binding so any listener already on the root is captured before the
            // root wrapper replaces it.
            initItemListener();
        }

        /**
         * Constructor
         *
         */
        public ClickViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            // save child listeners
            childListeners = new SparseArray<>();
            // init child ids
            childIds = getChildIds();
            if (childIds != null && childIds.length > 0) {
                // bind child listeners
                bindChildListeners();
            }
            initItemListener();
        }

        private void initItemListener() {
            rootView.setClickable(true);
            // A listener already on the root is kept in originalListener and called after the
            // adapter callback; if reflection fails the root still gets the wrapper, and that
            // listener is dropped.
            if (rootView.hasOnClickListeners() && !skipListenerReflection) {
                try {
                    // get origin parent OnClickListener
                    originalListener = reflectClickListener(rootView);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } finally {
                    // bind parent view
                    rootView.setOnClickListener(childClickWrapper);
                }
            } else {
                // bind parent view
                rootView.setOnClickListener(childClickWrapper);
            }
        }

        // public methods

        /**
         * use in data binding
         *
         * @param data DataType
         */
        public abstract void bind(DataType data);

        public BaseItemView getAdapter() {
            return this.adapter;
        }

        /**
         * Requires the holder to be built with a BaseItemView; for a holder built from a plain
         * View the adapter is null and this throws.
         */
        public View findView(@IdRes int id) {
            return getAdapter().getView(id);
        }

        /**
         * get id array that will bind click listener
         *
         * @return int[]
         */
        public int[] getChildIds() {
            // Override to return the ids of child views that should report onItemChildClick; null
            // or empty binds no children.
            return null;
        }

        // private methods

        /**
         * bind child click listeners
         */
        private void bindChildListeners() {
            // set child listener
            for (int id : childIds) {
                // Each id must exist under rootView, otherwise findViewById returns null and the
                // next line throws.
                View v = rootView.findViewById(id);
                if (v.hasOnClickListeners() && !skipListenerReflection) {
                    try {
                        // get origin child OnClickListener
                        View.OnClickListener listener = reflectClickListener(v);
                        // save child listener
                        childListeners.put(id, listener);
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } finally {
                        // bind child view
                        v.setOnClickListener(itemClickWrapper);
                    }
                } else {
                    // bind child view
                    v.setOnClickListener(itemClickWrapper);
                }
            }
        }

        /**
         * get view OnClick listener by reflect
         *
         * @param view View
         * @return View.OnClickListener
         * @throws NoSuchFieldException
         * @throws IllegalAccessException
         */
        private View.OnClickListener reflectClickListener(View view)
                throws NoSuchFieldException, IllegalAccessException {
            Class<?> viewClass = view.getClass();
            // Walks up to android.view.View because the listener fields are declared there, not on
            // subclasses.
            while (viewClass != View.class) {
                viewClass = viewClass.getSuperclass();
            }
            // Reads the platform's private listener fields; if the platform lacks them this throws
            // NoSuchFieldException and the caller keeps no listener.
            Field mListenerInfo = viewClass.getDeclaredField("mListenerInfo");
            mListenerInfo.setAccessible(true);
            Object o = mListenerInfo.get(view);
            Field mOnClickListener = mListenerInfo.getType().getDeclaredField(
                    "mOnClickListener");
            mOnClickListener.setAccessible(true);
            return (View.OnClickListener) mOnClickListener.get(o);
        }

        private View.OnClickListener itemClickWrapper = new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // prevent fast click
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Clicks arriving while the holder has no adapter position, as during removal or
                // layout, are not reported.
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemChildClick(v, getAdapterPosition());
                }
                // A child listener saved under the view's id runs after the adapter callback, and
                // even when no ItemClickListener is set.
                View.OnClickListener listener = childListeners.get(v.getId());
                if (listener != null) {
                    listener.onClick(v);
                }
            }

        };

        /**
         * Bound to the root view: a tap on the row is an item click, and it is also reported to
         * onItemChildClick with the root view, where some screens take row taps.
         */
        private View.OnClickListener childClickWrapper = new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // prevent fast click
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (itemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(v, getAdapterPosition());
                    itemClickListener.onItemChildClick(v, getAdapterPosition());
                }
                if (originalListener != null) {
                    originalListener.onClick(v);
                }
            }
        };

    }

}
