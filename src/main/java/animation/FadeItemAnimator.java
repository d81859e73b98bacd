package animation;

/**
 * The grids' item animator under its other package name; animator.FadeItemAnimator does the work.
 */
public class FadeItemAnimator extends animator.FadeItemAnimator {
}
