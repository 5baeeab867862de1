/*
 * Keeps items in keyed sections and answers adapter queries about them as if they were one flat
 * list. The state is two parallel lists: keys.get(i) is the key of sections.get(i), so every add
 * or remove must change both at the same index. A flat position counts through the sections in the
 * order their keys first appeared, so each lookup walks the sections and subtracts their sizes,
 * and keys are found with a linear indexOf. No section is ever empty: one is created only when an
 * item goes into it, and removeItem drops any section it empties.
 */
package app.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A flat list of items grouped in keyed sections, kept in the order the sections were first added.
 * Adapters use it to map an adapter position to its item and to the key of its section (the key
 * doubles as the view type).
 */
public class SectionedList {

    /**
     * Each key appears at most once, because sectionFor reuses an existing index before it appends
     * a new one.
     */
    private final List<Integer> keys = new ArrayList<>();
    private final List<List<Object>> sections = new ArrayList<>();

    public void clear() {
        keys.clear();
        sections.clear();
    }

    /**
     * Appends one item to the section with this key; a new key starts a section after the others.
     */
    public void addItem(int key, Object item) {
        sectionFor(key).add(item);
    }

    /**
     * Appends every item of the list to the section with this key; a null list adds nothing.
     */
    public void addAll(int key, List<?> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        sectionFor(key).addAll(items);
    }

    /**
     * Returns the live list for the key so callers add to it directly; a new key gets an empty
     * list that addItem or addAll fills at once.
     */
    private List<Object> sectionFor(int key) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            return sections.get(index);
        }
        List<Object> section = new ArrayList<>();
        keys.add(key);
        sections.add(section);
        return section;
    }

    public int getItemCount() {
        int count = 0;
        for (List<Object> section : sections) {
            count += section.size();
        }
        return count;
    }

    public Object getItem(int position) {
        int offset = position;
        for (List<Object> section : sections) {
            // With sections of sizes 3 and 2, position 4 skips the first section (offset becomes
            // 1) and returns item 1 of the second; a negative position reaches the first section's
            // get, which throws.
            if (offset < section.size()) {
                return section.get(offset);
            }
            offset -= section.size();
        }
        throw new IndexOutOfBoundsException("position " + position + ", count " + getItemCount());
    }

    /**
     * @return the key of the section holding this position
     */
    public int getSectionAt(int position) {
        int offset = position;
        // Same walk as getItem, but it returns the parallel key instead of the item, so position 4
        // in sections of sizes 3 and 2 gives the second key.
        for (int i = 0; i < sections.size(); i++) {
            int size = sections.get(i).size();
            if (offset < size) {
                return keys.get(i);
            }
            offset -= size;
        }
        throw new IndexOutOfBoundsException("position " + position + ", count " + getItemCount());
    }

    public int getSectionCount() {
        return sections.size();
    }

    public int getSectionKey(int sectionIndex) {
        return keys.get(sectionIndex);
    }

    public int getSectionSize(int sectionIndex) {
        return sections.get(sectionIndex).size();
    }

    /**
     * @return the index of the section with this key, or -1 when there is none
     */
    public int getSectionIndex(int key) {
        return keys.indexOf(key);
    }

    /**
     * Writes the section's first position to out[0] and its size to out[1]; out stays as it is when
     * no section has this key.
     */
    public void getSectionBounds(int key, int[] out) {
        // start is the sum of the sizes of the sections before the match, which is the match's
        // first flat position.
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            int size = sections.get(i).size();
            if (keys.get(i) == key) {
                out[0] = start;
                out[1] = size;
                return;
            }
            start += size;
        }
    }

    public void removeSection(int key) {
        int index = keys.indexOf(key);
        if (index >= 0) {
            keys.remove(index);
            sections.remove(index);
        }
    }

    /**
     * Removes the item at this adapter position when it lies in the section with this key; a
     * section left empty is removed with it.
     *
     * @return whether an item was removed
     */
    public boolean removeItem(int key, int position) {
        // The -1 marks an unknown key, because getSectionBounds leaves out untouched then. With
        // keys A then B of sizes 3 and 2, removeItem(B, 3) gets bounds {3, 2}, accepts 3 as inside
        // [3, 5) and removes B's item 0.
        int[] bounds = {-1, 0};
        getSectionBounds(key, bounds);
        if (bounds[0] < 0 || position < bounds[0] || position >= bounds[0] + bounds[1]) {
            return false;
        }
        int index = keys.indexOf(key);
        List<Object> section = sections.get(index);
        section.remove(position - bounds[0]);
        // Dropping the emptied section keeps the rule that no section is empty, so section counts
        // and keys stay in step with what is shown.
        if (section.isEmpty()) {
            keys.remove(index);
            sections.remove(index);
        }
        return true;
    }
}
