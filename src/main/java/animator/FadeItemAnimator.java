package animator;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * Item animator of the file grids: added items fade in, removed items fade out, and moves and
 * changes use RecyclerView's default animations.
 */
public class FadeItemAnimator extends DefaultItemAnimator {
}
