package app.layout;

import androidx.constraintlayout.solver.LinearSystem;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;

public class MatchParentResolver {

    public static boolean[] flags = new boolean[3];

    /**
     * Gives a widget that matches its parent fixed bounds in each direction where the
     * container does not wrap its content.
     *
     * @param layoutContainer the parent container
     * @param system the linear system receiving the fixed anchor values
     * @param widget the widget about to resolve its dimensions
     */
    public static void applyMatchParent(ConstraintWidgetContainer layoutContainer, LinearSystem system,
                                 ConstraintWidget widget) {

        // UNKNOWN marks a direction as unresolved and stays so unless the matching branch below
        // fixes it.
        widget.mHorizontalResolution = ConstraintWidget.UNKNOWN;
        widget.mVerticalResolution = ConstraintWidget.UNKNOWN;

        ConstraintWidget.DimensionBehaviour horizontalBehavior = layoutContainer.mListDimensionBehaviors[0];

        // horizontal fixed size setup
        if (horizontalBehavior != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int left = widget.mLeft.mMargin;
            // Example: width 100 with margins 8 and 12 gives left 8 and right 88.
            int right = layoutContainer.getWidth() - widget.mRight.mMargin;
            system.createObjectVariable(widget.mLeft);
            system.createObjectVariable(widget.mRight);
            system.addEquality(widget.mLeft.getSolverVariable(), left);
            system.addEquality(widget.mRight.getSolverVariable(), right);
            // Set only after both horizontal anchors are fixed in the system.
            widget.mHorizontalResolution = 2;
            widget.setHorizontalDimension(left, right);
        }

        // vertical fixed setup
        if (layoutContainer.mListDimensionBehaviors[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            int top = widget.mTop.mMargin;
            int bottom = layoutContainer.getHeight() - widget.mBottom.mMargin;
            system.createObjectVariable(widget.mTop);
            system.createObjectVariable(widget.mBottom);
            system.addEquality(widget.mTop.getSolverVariable(), top);
            system.addEquality(widget.mBottom.getSolverVariable(), bottom);
            // The baseline is pinned only for a positive distance or a GONE widget, at top plus
            // that distance.
            if (widget.getBaselineDistance() > 0 || widget.getVisibility() == ConstraintWidget.GONE) {
                system.createObjectVariable(widget.mBaseline);
                system.addEquality(widget.mBaseline.getSolverVariable(), top + widget.getBaselineDistance());
            }
            widget.mVerticalResolution = 2;
            widget.setVerticalDimension(top, bottom);
        }
    }

    /**
     * True only when every bit of flag is set in desc, so flag 0 is always true. Example: desc 6,
     * flag 2 gives true.
     */
    public static final boolean hasFlag(int desc, int flag) {
        return (desc & flag) == flag;
    }

}
