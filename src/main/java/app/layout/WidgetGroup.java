package app.layout;

import app.layout.solver.WidgetTraversal;
import app.layout.solver.WidgetVisitor;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Widget that keeps references to other widgets in a growable array.
 */
public class WidgetGroup extends Widget implements Container {

    public Widget[] children = new Widget[4];
    public int childCount = 0;

    @Override
    public void clear() {
        childCount = 0;
        // Capacity is kept; only the slots are nulled.
        Arrays.fill(children, null);
    }

    @Override
    public void add(Widget w) {
        // Null and the group itself are ignored, so neither is ever stored as a child.
        if (w == this || w == null) {
            return;
        }
        // Capacity doubles when full, e.g. 4 slots become 8 on the fifth add.
        if (childCount + 1 > children.length) {
            children = Arrays.copyOf(children, children.length * 2);
        }
        children[childCount] = w;
        childCount++;
    }

    @Override
    public void resolveSystem(LayoutRoot root) {}

    public void addAllToSystem(ArrayList<WidgetVisitor> visitors, int type, WidgetVisitor visitor) {
        for (int i = 0; i < childCount; i++) {
            visitor.visit(children[i]);
        }

        // Every child is visited before any child is traversed.
        for (int i = 0; i < childCount; i++) {
            WidgetTraversal.traverse(children[i], type, visitors, visitor);
        }
    }

    /**
     * Type 0 reads horizontal and type 1 vertical baselines. Returns the first child's value that
     * is not -1, or -1 when none is set.
     */
    public int findBaseline(int type) {
        for (int i = 0; i < childCount; i++) {
            Widget widget = children[i];
            if (type == 0 && widget.horizontalBaseline != -1) {
                return widget.horizontalBaseline;
            }
            if (type == 1 && widget.verticalBaseline != -1) {
                return widget.verticalBaseline;
            }
        }
        return -1;
    }
}
