/*
 * ViewPager adapter showing one zoomable full-screen image per GalleryItem, loaded with Glide from
 * the item's path. Each page is inflated when requested, added to the container and returned as
 * its own key; a tap on the image goes to the ImageToolbarListener with the tapped view.
 */
package gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.FendaVik.gallery.photos.video.R;
import com.alexvasilkov.gestures.views.GestureImageView;

import java.util.ArrayList;
import java.util.List;

public class FullScreenImageAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<GalleryItem> items = new ArrayList<>();
    public ImageToolbarListener listener;

    public FullScreenImageAdapter(Context context , List<GalleryItem> paths, ImageToolbarListener listener) {
        this.context = context;
        // The caller's list is kept by reference, so changes to it change getCount; the pager must
        // then be told through notifyDataSetChanged.
        this.items = paths;
        this.listener = listener;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
       return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View viewLayout = inflater.inflate(R.layout.cpgpv2198_2198_item_full_screen_image , container, false);

        GestureImageView  imgDisplay = (GestureImageView ) viewLayout.findViewById(R.id.Cpgpv2198_iv_display);
        // Pinch zoom stops at 6x, and a double tap zooms to 3x.
        imgDisplay.getController().getSettings().setMaxZoom(6.0F).setDoubleTapZoom(3.0F);
        com.bumptech.glide.Glide.with(context).load(items.get(position).getPath())
                .into(imgDisplay);
        imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               listener.OnImageToolbar(view);
            }
        });
        (container).addView(viewLayout);
        // Returned as the key that isViewFromObject and destroyItem receive later.
        return viewLayout;
    }
    /**
     * Removes the view that instantiateItem returned for this page; the cast needs the page
     * layout's root to be a RelativeLayout.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        (container).removeView((RelativeLayout) object);
    }
}
