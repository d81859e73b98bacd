/*
 * Orders month-year strings newest first through VaultService.compareMonthYear; non-String
 * arguments throw ClassCastException.
 */
package gallery;

import java.util.Comparator;

public final class MonthComparator implements Comparator {
    public static final MonthComparator INSTANCE = new MonthComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        return VaultService.compareMonthYear((String) o1, (String) o2);
    }

}
