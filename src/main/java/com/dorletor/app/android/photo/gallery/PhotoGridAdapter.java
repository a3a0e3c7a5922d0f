/*
 * Backs a grid of square photo thumbnails, optionally preceded by a camera cell, and keeps the
 * list of selected photo paths. While the camera cell is shown, adapter positions are shifted by
 * one, so position 0 is the camera and position n binds photo n-1. Tapping a photo toggles its
 * path in the selected list within the maxSelect limit and reports the change to the
 * SelectionListener. Tapping the camera either requests the camera permission or starts an image
 * capture into a newly created URI. The listener has to be set before cells are tapped, because
 * both click handlers call it.
 */
package com.dorletor.app.android.photo.gallery;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorletor.app.android.AppResources;
import com.dorletor.app.android.photo.ThumbPhotoView;
import com.dorletor.app.android.photo.PhotoMode;
import com.dorletor.app.android.photo.model.PhotoItem;
import com.dorletor.app.android.util.FileUtils;
import com.dorletor.app.android.util.PermissionUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_CAMERA = 1;
    private int maxSelect;
    private Activity activity;
    private List<PhotoItem> photos;
    /**
     * Paths of the chosen photos in tap order; getSelected hands out this same list, so changes
     * made through it show up in later binds.
     */
    private ArrayList<String> selected;
    private int selectionMode;
    private boolean showCamera = true;
    /**
     * Side length in pixels of each square cell: the screen width divided by the column count,
     * e.g. 1080 / 4 = 270.
     */
    private int itemSize;
    private SelectionListener listener;

    public PhotoGridAdapter(Activity a, int columnCount, int max, int selectionMode) {
        photos = new ArrayList<>();
        this.selectionMode = selectionMode;
        selected = new ArrayList<>();
        this.activity = a;
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        this.itemSize = dm.widthPixels / columnCount;
        maxSelect = max;
    }

    /**
     * Does not call notifyDataSetChanged, so the grid reflects the new value only on its next
     * refresh.
     */
    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void addPhotos(List<PhotoItem> list) {
        photos.addAll(list);
        notifyDataSetChanged();
    }

    public void clearPhotos() {
        photos.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_PHOTO:
                holder = new PhotoViewHolder(new ThumbPhotoView(activity));
                break;
            case TYPE_CAMERA:
                holder = new CameraViewHolder(new ImageView(activity));
                break;
            // Unknown view types fall back to a photo cell.
            default:
                holder = new PhotoViewHolder(new ThumbPhotoView(activity));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            // The camera cell occupies the first position when shown.
            if (showCamera) {
               position --;
            }
            ((PhotoViewHolder)holder).bindPhoto(getPhoto(position),position);
        }
    }

    @Override
    public int getItemCount() {
        int s = photos.size();
        // One extra item for the camera cell, e.g. 20 photos give 21 items.
        return showCamera ? s + 1 : s;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && showCamera) {
            return TYPE_CAMERA;
        }
        return TYPE_PHOTO;
    }

    public ArrayList<String> getSelected() {
        return selected;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ThumbPhotoView thumb;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            thumb = (ThumbPhotoView) itemView;
        }

        public void bindPhoto(PhotoItem photoItem, int position) {
            thumb.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
            thumb.setPhoto(photoItem.getPath(),selectionMode);
            // The selection mark is recomputed on every bind because a recycled cell keeps the
            // previous photo's state.
            if (selected.contains(photoItem.getPath())) {
                thumb.setThumbSelected(true);
            } else {
                thumb.setThumbSelected(false);
            }
            final String path = photoItem.getPath();
            thumb.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // In single mode the list is emptied first, so after this tap it holds at most
                    // the tapped path.
                    if (selectionMode == PhotoMode.SINGLE) {
                        selected.clear();
                    }
                    if (selected.contains(path)) {
                        selected.remove(path);
                        thumb.setThumbSelected(false);
                    } else {
                        // Once the limit is reached, a tap on an unselected photo returns before
                        // the listener is called, e.g. with maxSelect 9 the tenth photo is not
                        // added.
                        if (selected.size() == maxSelect) {
                            return;
                        }
                        selected.add(path);
                        thumb.setThumbSelected(true);
                    }
                    // The position passed is the photo index, already shifted past the camera cell
                    // and captured when this cell was bound.
                    listener.onSelectionChanged(photos, selected, position);
                }
            });
        }
    }

    class CameraViewHolder extends RecyclerView.ViewHolder {
        ImageView cameraIcon;

        public CameraViewHolder(View itemView) {
            super(itemView);
            cameraIcon = (ImageView) itemView;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemSize, itemSize);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            cameraIcon.setScaleType(ImageView.ScaleType.CENTER);
            cameraIcon.setImageResource(AppResources.drawable.ic_camera);
            cameraIcon.setLayoutParams(params);
            cameraIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Without the camera permission the tap only requests it; the user must tap
                    // again after it is granted to open the camera.
                    if (!PermissionUtils.hasPermission(v.getContext(), Manifest.permission.CAMERA)) {
                        PermissionUtils.requestPermission((Activity) v.getContext(), Manifest.permission.CAMERA);
                    } else {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        Uri imageUri = FileUtils.createImageUri(activity);
                        // The grant flags together with the ClipData let the camera app read and
                        // write the target URI.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.setClipData(ClipData.newUri(activity.getContentResolver(), activity.getPackageName(), imageUri));
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // The listener receives the target URI before the capture starts, and the
                        // result comes back to the activity's onActivityResult under request code
                        // 10010.
                        listener.onPhotoCaptured(imageUri.toString());
                        activity.startActivityForResult(intent, 10010);
                    }
                }
            });
        }
    }

    public PhotoItem getPhoto(int position) {
        return photos.get(position);
    }

    public interface SelectionListener {
        void onSelectionChanged(List<PhotoItem> photos, ArrayList<String> selection,
                                int position);

        void onPhotoCaptured(String path);
    }
}
