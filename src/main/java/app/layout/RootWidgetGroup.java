package app.layout;

import app.layout.solver.LayoutSolver;

import java.util.HashSet;

public class RootWidgetGroup extends WidgetGroup {

    public int horizontalPasses = 0;
    public int verticalPasses = 0;
    public int horizontalChainCount = 0;
    public int verticalChainCount = 0;
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int minWidth = 0;
    public int minHeight = 0;

    /* Boolean to determine if we need a redo. */
    public boolean needsRedo = false;

    public LayoutSolver.Measurer measurer = new LayoutSolver.Measurer();
    public LayoutSolver.Metrics metrics = null;

    public int measureCount = 0;
    public int solveCount = 0;

    public RootWidgetGroup() {
        super();
    }

    @Override
    public void resolveSystem(LayoutRoot root) {
        // Resolving the root only marks its children for a redo.
        updateChildren();
    }

    /**
     * Marks every child as needing a redo.
     */
    public void updateChildren() {
        for (int i = 0; i < childCount; i++) {
            Widget widget = children[i];
            // Null slots are skipped.
            if (widget != null) widget.setNeedsRedo(true);
        }
    }

    /**
     * Returns this group's own flag, which updateChildren leaves unchanged.
     */
    public boolean getNeedsRedo() {
        return needsRedo;
    }

    /**
     * Stops at the first child found in the set. An empty group returns false.
     */
    public boolean hasAnyChild(HashSet<Widget> widgets) {
        for (int i = 0; i < childCount; i++) {
            if (widgets.contains(children[i])) {
                return true;
            }
        }
        return false;
    }
}
