/*
 * Draws one photo grid cell: a thumbnail with a selection marker and an order number laid over it,
 * inflated from item_pickphoto_view. setPhoto loads the image and decides whether the marker is
 * shown at all; setThumbSelected and setPosition then update the marker and the number as the
 * selection changes.
 */
package com.dorletor.app.android.photo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletor.app.android.R;
import com.bumptech.glide.Glide;

public class ThumbPhotoView extends RelativeLayout {

    ImageView selectedImage;
    ImageView thumbImage;
    TextView positionText;

    public ThumbPhotoView(Context context) {
        super(context);
        initView(context);
    }

    public ThumbPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThumbPhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = inflate(context, R.layout.item_pickphoto_view, this);
        thumbImage = (ImageView) view.findViewById(R.id.photo_thumbview);
        selectedImage = ((ImageView) view.findViewById(R.id.photo_thumbview_selected));
        positionText = (TextView) view.findViewById(R.id.photo_thumbview_position);
    }

    public void setPhoto(String mPath, int mode) {

        // Fresh match-parent params make the thumbnail fill the cell each time the view is bound.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        thumbImage.setLayoutParams(params);
        Uri uri = new Uri.Builder().scheme("file").path(mPath).build();
        // override(200, 200) asks Glide for a 200 by 200 pixel decode rather than the full-size
        // image; the error drawable also serves as the placeholder.
        Glide.with(getContext()).load(uri)
                .placeholder(R.drawable.default_error)
                .override(200, 200)
                .error(R.drawable.default_error)
                .into(thumbImage);
        // Only multi-pick mode shows the marker; GONE in other modes also frees its layout space.
        if (mode == PhotoMode.MODE_MULTI) {
            selectedImage.setVisibility(View.VISIBLE);
        }else{
            selectedImage.setVisibility(View.GONE);
        }
    }

    public void setThumbSelected(boolean selected){
        if (selected) {
            selectedImage.setBackgroundResource(R.drawable.photo_selected);
        } else {
            selectedImage.setBackgroundResource(R.drawable.photo_unselected);
        }
    }

    /**
     * Zero means the photo is not selected and hides the number; any other value is shown as text,
     * e.g. 3 becomes "3".
     */
    public void setPosition(int position) {
        if (position==0) {
            positionText.setText("");
            positionText.setVisibility(View.GONE);
        }else {
            positionText.setVisibility(View.VISIBLE);
            positionText.setText(String.valueOf(position));
        }
    }

}
