/*
 * Pages full-screen, zoomable previews of image paths inside a ViewPager, recycling page holders
 * through RecyclePagerAdapter. The pager shows no pages until setActive(true), and setPaths
 * replaces the path list it reads. Each bound page has its gestures switched off until Glide
 * delivers its image. Recycling a page switches them back on, cancels the load and clears the
 * picture, so a reused page starts empty.
 */
package com.dorletor.app.android.photo.gallery;

import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.alexvasilkov.gestures.commons.RecyclePagerAdapter;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

public class PreviewPagerAdapter extends RecyclePagerAdapter {

    static class PreviewViewHolder extends RecyclePagerAdapter.ViewHolder {
        final GestureImageView image;
        /**
         * True while this page's gestures are switched off by bindPreview and not yet switched
         * back on.
         */
        boolean gesturesDisabled;

        PreviewViewHolder(ViewGroup container) {
            super(container);
            image = new GestureImageView(container.getContext());
        }
    }

    private static final long animationDuration = 300;

    private final ViewPager pager;

    private List<String> paths;
    private boolean active;

    public PreviewPagerAdapter(ViewPager pager) {
        this.pager = pager;
    }

    public void setPaths(List<String> p) {
        paths = p;
        notifyDataSetChanged();
    }

    public String getPath(int position) {
        // Out-of-range positions and a missing list give null instead of throwing.
        return paths != null && position >= 0 && position < paths.size() ? paths.get(position) : null;
    }

    public void setActive(boolean isActive) {
        if (active != isActive) {
            active = isActive;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Reporting zero pages while inactive keeps the pager empty even when paths are set.
        return active && paths != null ? paths.size() : 0;
    }

    @Override
    public RecyclePagerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup container) {
        return createPreviewHolder(container);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclePagerAdapter.ViewHolder holder, int position) {
        bindPreview((PreviewViewHolder) holder, position);
    }

    @Override
    public void onRecycleViewHolder(@NonNull RecyclePagerAdapter.ViewHolder holder) {
        recyclePreview((PreviewViewHolder) holder);
    }

    public PreviewViewHolder createPreviewHolder(@NonNull ViewGroup container) {
        PreviewViewHolder holder = new PreviewViewHolder(container);
        // Images are set to fill the viewport and can be zoomed up to three times.
        holder.image.getController().getSettings()
                .setFillViewport(true)
                .setMaxZoom(3f);
        // Links the image controller to the pager so horizontal drags can move between pages.
        holder.image.getController().enableScrollInViewPager(pager);
        return holder;
    }

    public void bindPreview(@NonNull final PreviewViewHolder holder, int position) {
        // Gestures are switched off while a page is bound and switched back on once its image is
        // shown, or in recyclePreview; the flag keeps the calls paired.
        if (!holder.gesturesDisabled) {
            holder.image.getController().getSettings().disableGestures();
            holder.gesturesDisabled = true;
        }
        String path = paths.get(position);
        Glide.with(holder.image.getContext())
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false leaves Glide's own failure handling in place; a page
                        // whose load fails keeps its gestures off until it is recycled.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (holder.gesturesDisabled) {
                            holder.image.getController().getSettings().enableGestures();
                            holder.gesturesDisabled = false;
                        }
                        // Returning false lets Glide still put the image into the view.
                        return false;
                    }
                })
                .into(holder.image);
    }

    public void recyclePreview(@NonNull PreviewViewHolder holder) {
        super.onRecycleViewHolder(holder);

        if (holder.gesturesDisabled) {
            holder.image.getController().getSettings().enableGestures();
            holder.gesturesDisabled = false;
        }

        // Cancelling the request keeps a late load from landing in a page that now shows another
        // path.
        Glide.clear(holder.image);
        holder.image.setImageDrawable(null);
    }

    /**
     * The holder has to come from this adapter, since it is cast to the preview holder.
     */
    public static GestureImageView imageOf(ViewHolder holder) {
        return ((PreviewViewHolder) holder).image;
    }
}
