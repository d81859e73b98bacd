/*
 * Keeps an ordered, growable list of child widgets: children are added one by one, cleared
 * together, fed into a grouping visitor, and scanned for a group id.
 */
package app.layout;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.solver.widgets.Helper;
import androidx.constraintlayout.solver.widgets.analyzer.Grouping;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Widget that keeps references to other widgets in a growable array.
 */
public class WidgetGroup extends ConstraintWidget implements Helper {

    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    @Override
    public void removeAllIds() {
        // Every slot is nulled, not just the count reset, and the capacity is kept.
        childCount = 0;
        Arrays.fill(children, null);
    }

    @Override
    public void add(ConstraintWidget widget) {
        // Self and null are ignored, but duplicates are not checked.
        if (widget == this || widget == null) {
            return;
        }
        // A full array doubles, so a fifth child grows four slots to eight.
        if (childCount + 1 > children.length) {
            children = Arrays.copyOf(children, children.length * 2);
        }
        children[childCount] = widget;
        childCount++;
    }

    @Override
    public void updateConstraints(ConstraintWidgetContainer root) {}

    public void addAllToSystem(ArrayList<androidx.constraintlayout.solver.widgets.analyzer.WidgetGroup> visitors, int type, androidx.constraintlayout.solver.widgets.analyzer.WidgetGroup visitor) {
        for (int i = 0; i < childCount; i++) {
            visitor.add(children[i]);
        }

        // Dependents are searched only after all children are in the visitor.
        for (int i = 0; i < childCount; i++) {
            Grouping.findDependents(children[i], type, visitors, visitor);
        }
    }

    public int findBaseline(int type) {
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget widget = children[i];
            // Type 0 reads horizontal group ids and type 1 vertical ones; the first child with an
            // id other than -1 wins, otherwise -1 is returned.
            if (type == 0 && widget.horizontalGroup != -1) {
                return widget.horizontalGroup;
            }
            if (type == 1 && widget.verticalGroup != -1) {
                return widget.verticalGroup;
            }
        }
        return -1;
    }
}
