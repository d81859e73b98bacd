/*
 * Re-exports one resource view id as a constant in app.ids.
 */
package app.ids;

import com.FendaVik.gallery.photos.video.R;

public final class ViewIds {

    public static final int view_tree_lifecycle_owner = R.id.view_tree_lifecycle_owner;
}
