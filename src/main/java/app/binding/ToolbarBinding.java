/*
 * Gives typed access to the child views of a toolbar block. It has no inflate method, so it is
 * reached only through bind on an existing view, as VideoShowBinding does with the toolbar view it
 * finds in its own layout. bind searches the given root for each child ID in order and builds the
 * binding once all are found. A missing child stops the search and raises a NullPointerException
 * naming the missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.FendaVik.gallery.photos.video.R;

public final class ToolbarBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout backButton;

    /**
     * Kept as a plain View, so any view class carrying this ID is accepted without a cast failure.
     */
    @NonNull
    public final View cardView;

    @NonNull
    public final ImageView imageBack;

    @NonNull
    public final ImageView itemSelect;

    /**
     * Refers to the same object as rootView, because the constructor receives the root in both
     * slots.
     */
    @NonNull
    public final RelativeLayout rootContainer;

    @NonNull
    public final ImageView menuButton;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView subTitle;

    @NonNull
    public final TextView title;

    public ToolbarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backButton,
            @NonNull View cardView, @NonNull ImageView imageBack, @NonNull ImageView itemSelect,
            @NonNull RelativeLayout rootContainer, @NonNull ImageView menuButton,
            @NonNull RelativeLayout contentLayout, @NonNull TextView subTitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.cardView = cardView;
        this.imageBack = imageBack;
        this.itemSelect = itemSelect;
        this.rootContainer = rootContainer;
        this.menuButton = menuButton;
        this.contentLayout = contentLayout;
        this.subTitle = subTitle;
        this.title = title;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one breaks out to the error below.
        int id;
        // Every lookup runs against rootView and its descendants, so a child only needs to sit
        // somewhere under the root, not directly beneath it.
        missingId: {
            id = R.id.Cpgpv2198_backbtn;
            RelativeLayout backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_cardview;
            View cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_image_back;
            ImageView imageBack = rootView.findViewById(id);
            if (imageBack == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_itm_select;
            ImageView itemSelect = rootView.findViewById(id);
            if (itemSelect == null) {
                break missingId;
            }

            // The root itself is cast rather than looked up. If it is not a RelativeLayout, this
            // throws ClassCastException before the menu, content, subtitle and title lookups run.
            RelativeLayout rootContainer = (RelativeLayout) rootView;

            id = R.id.Cpgpv2198_menu;
            ImageView menuButton = rootView.findViewById(id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_rl1;
            RelativeLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_subTitle;
            TextView subTitle = rootView.findViewById(id);
            if (subTitle == null) {
                break missingId;
            }

            id = R.id.Cpgpv2198_title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // rootContainer fills both the rootView and rootContainer parameters, which is why
            // those two fields always hold the same view.
            return new ToolbarBinding(rootContainer, backButton, cardView, imageBack,
                    itemSelect, rootContainer, menuButton, contentLayout, subTitle, title);
        }
        // id still holds the last ID tried, so the message names the child that was missing. For
        // example, if the menu view is absent, the text ends with the menu ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
