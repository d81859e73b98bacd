package app.layout;

import app.solver.LinearSystem;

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
    public static void applyMatchParent(LayoutRoot layoutContainer, LinearSystem system,
                                 Widget widget) {

        // -1 marks a direction as unresolved and stays so unless the matching branch below fixes
        // it.
        widget.horizontalResolution = -1;
        widget.verticalResolution = -1;

        Widget.IntentSenderRequestBuilder horizontalBehavior = layoutContainer.dimensionBehaviour[0];

        // horizontal fixed size setup
        if (horizontalBehavior != Widget.IntentSenderRequestBuilder.WRAP_CONTENT && widget.dimensionBehaviour[0] == Widget.IntentSenderRequestBuilder.MATCH_PARENT) {
            int left = widget.left.margin;
            // Example: width 100 with margins 8 and 12 gives left 8 and right 88.
            int right = layoutContainer.getWidth() - widget.right.margin;
            widget.left.solverVariable = system.createObjectVariable(widget.left);
            widget.right.solverVariable = system.createObjectVariable(widget.right);
            system.addEquality(widget.left.solverVariable, left);
            system.addEquality(widget.right.solverVariable, right);
            // Set only after both horizontal anchors are fixed in the system.
            widget.horizontalResolution = 2;
            widget.setHorizontalDimension(left, right);
        }

        // vertical fixed setup
        if (layoutContainer.dimensionBehaviour[1] != Widget.IntentSenderRequestBuilder.WRAP_CONTENT && widget.dimensionBehaviour[1] == Widget.IntentSenderRequestBuilder.MATCH_PARENT) {
            int top = widget.top.margin;
            int bottom = layoutContainer.getHeight() - widget.bottom.margin;
            widget.top.solverVariable = system.createObjectVariable(widget.top);
            widget.bottom.solverVariable = system.createObjectVariable(widget.bottom);
            system.addEquality(widget.top.solverVariable, top);
            system.addEquality(widget.bottom.solverVariable, bottom);
            // The baseline is pinned only for a positive distance or visibility 8, at top plus
            // that distance.
            if (widget.baselineDistance > 0 || widget.getVisibility() == 8) {
                widget.baseline.solverVariable = system.createObjectVariable(widget.baseline);
                system.addEquality(widget.baseline.solverVariable, top + widget.baselineDistance);
            }
            widget.verticalResolution = 2;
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
