/*
 * Extends the growable child group with counters, a measurer and a redo flag. Its constraint
 * update only flags each non-null child as being in a virtual layout, and it can report whether
 * any held child belongs to a given set.
 */
package app.layout;

import androidx.constraintlayout.solver.Metrics;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.solver.widgets.analyzer.BasicMeasure;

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

    public BasicMeasure.Measure measurer = new BasicMeasure.Measure();
    public Metrics metrics = null;

    public int measureCount = 0;
    public int solveCount = 0;

    public RootWidgetGroup() {
        super();
    }

    @Override
    public void updateConstraints(ConstraintWidgetContainer root) {
        updateChildren();
    }

    /**
     * Marks every child as needing a redo.
     */
    public void updateChildren() {
        // Only the first childCount slots hold children, and null entries are skipped rather than
        // failing.
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children[i];
            if (widget != null) widget.setInVirtualLayout(true);
        }
    }

    public boolean getNeedsRedo() {
        return needsRedo;
    }

    /**
     * Returns true as soon as one of the first childCount children is in the set, and false for an
     * empty group.
     */
    public boolean hasAnyChild(HashSet<ConstraintWidget> widgets) {
        for (int i = 0; i < childCount; i++) {
            if (widgets.contains(children[i])) {
                return true;
            }
        }
        return false;
    }
}
