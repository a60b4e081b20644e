/*
 * Keeps up to 50 string-keyed values in a fixed-capacity store and offers a separate one-hour age
 * check for millisecond timestamps. Writes fill two parallel arrays in order. Once all 50 slots
 * are used, the next write clears slot 0 and starts again from the front, so new entries overwrite
 * the oldest positions in turn. Lookups and replacements scan every slot.
 */
package com.sellaza.sellaza.data.datastores.caches;

public class Cache<T> {
    /**
     * Capacity is fixed at 50 slots and nothing grows it.
     */
    private final SparseStringObject<T> stack = new SparseStringObject<T>(50);

    //region METHODS ///////////////////////////////////////////////////////////////////////////////

    public void add(String template, T data) {
        this.stack.add(template, data);
    }

    /**
     * Returns the value in the lowest-indexed slot whose key equals action, or null when none
     * matches.
     */
    public T get(String action) {
        return this.stack.get(action);
    }

    /**
     * Overwrites every slot keyed by requestId; passing null also clears those keys, which removes
     * the entries.
     */
    public void replace(String requestId, T value) {
        this.stack.replace(requestId, value);
    }

    /**
     * Reports the capacity, 50 here, not the number of stored entries.
     */
    public int size() {
        return stack.size();
    }

    /**
     * Index of the next slot add will write, which restarts from 0 after a wrap-around, so it is
     * not an entry count.
     */
    public int filled() {
        return stack.filled;
    }

    /**
     * The difference is truncated to whole hours: 59 minutes (3,540,000 ms) gives 0 and is valid,
     * while 60 minutes gives 1 and is not. A timestamp later than currentTimestamp is also valid.
     */
    public boolean isValid(long timestamp, long currentTimestamp) {
        long diffInHours = ((currentTimestamp - timestamp) / (1000 * 60 * 60));
        return diffInHours < 1;
    }

    //endregion ////////////////////////////////////////////////////////////////////////////////////

    //region INNER CLASS ///////////////////////////////////////////////////////////////////////////

    /**
     * SparseArray-like class, whose indices are strings
     */
    private class SparseStringObject<T> {
        private int size;
        private int filled;
        private String[] keys;
        private T[] values;

        public SparseStringObject(int size) {
            this.size = size;
            this.filled = 0;
            this.keys = new String[size];
            this.values = (T[]) new Object[size];
        }

        /**
         * With size 50, the 51st add clears slot 0, resets filled and stores the pair at index 0;
         * the 52nd add then overwrites slot 1.
         */
        public void add(String key, T value) {
            if (this.filled >= this.size) {
                // full: drop the first entry and start writing from the beginning again
                this.pop();
                this.filled = 0;
            }
            keys[filled] = key;
            values[filled] = value;
            filled++;
        }

        public T get(String key) {
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] != null) {
                    if (keys[i].equals(key)) {
                        return values[i];
                    }
                }
            }
            return null;
        }

        public void pop() {
            keys[0] = null;
            values[0] = null;
        }

        public void replace(String key, T updateValue) {
            for (int i = 0; i < keys.length; i++) {
                if (keys[i] != null) {
                    if (keys[i].equals(key)) {
                        values[i] = updateValue;
                        if (updateValue == null) {
                            keys[i] = null;
                        }
                    }
                }
            }
        }

        public int size() {
            return keys.length;
        }
    }

    //endregion ////////////////////////////////////////////////////////////////////////////////////
}
