/*
 * Counts how often each integer tag occurs and keeps the distinct string ids seen with each tag;
 * getDominantKey picks the most frequent tag and breaks ties by priority.
 */
package app.session;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TagCounter {

   public SparseIntArray counts;
   public SparseArray<Set<String>> tagsByKey;

   public TagCounter() {
      counts = new SparseIntArray();
      tagsByKey = new SparseArray<>();
   }

   public Set<String> getTags(int key) {
      return tagsByKey.get(key, Collections.emptySet());
   }

   public int getDominantKey() {
      if (counts.size() == 0) {
         return -100;
      }
      if (counts.size() == 1) {
         return counts.keyAt(0);
      }

      // Every stored count is at least 1, so starting from 0 still finds the true maximum.
      int maxCount = 0;
      for (int i = 0; i < counts.size(); i++) {
         maxCount = Math.max(maxCount, counts.valueAt(i));
      }

      List<Integer> candidates = new ArrayList<>();
      for (int i = 0; i < counts.size(); i++) {
         if (counts.valueAt(i) == maxCount) {
            candidates.add(counts.keyAt(i));
         }
      }

      // Ties are broken by priority, highest first
      Collections.sort(candidates, this::compareByPriority);

      // Tag 186 has priority 101 and all others 100, so 186 wins ties. Because the sort is stable,
      // tags of equal priority keep SparseIntArray's ascending key order, e.g. {5:2, 186:2} gives
      // 186 and {3:2, 7:2} gives 3.
      return candidates.get(0);
   }

   private int compareByPriority(Integer type1, Integer type2) {
      return Integer.compare(priorityOf(type2), priorityOf(type1));
   }

   public final int priorityOf(int key) {
      if (key == 186) {
         return 101;
      }
      return 100;
   }

   public boolean isEmpty() {
      return counts.size() == 0;
   }

   public void add(int tag, String id) {
      int count = counts.get(tag, 0);
      counts.put(tag, count + 1);
      // A null id still counts toward the tag but records no id; the set keeps each repeated id
      // only once.
      if (id != null) {
         Set<String> ids = tagsByKey.get(tag);
         if (ids == null) {
            ids = new HashSet<>();
            tagsByKey.put(tag, ids);
         }

         ids.add(id);
      }
   }
}
