/*
 * Immutable value for one dashboard row, set in the constructor and only read afterwards.
 * changeType is stored as given, so a value outside 0, 1 and 2 is kept unchanged.
 */
package com.dorsaro.getx.forall.app.instatrack.model;

/**
 * One row of the profile dashboard: a kind of relation, how many users it holds, and whether that
 * number went up (1), down (2) or stayed (0) since the sync before.
 */
public class FollowerChange {
    private final String title;
    private final long count;
    private final int changeType;

    public FollowerChange(String title, long count, int changeType) {
        this.title = title;
        this.count = count;
        this.changeType = changeType;
    }

    public String getTitle() {
        return title;
    }

    public long getCount() {
        return count;
    }

    public int getChangeType() {
        return changeType;
    }

    /**
     * The kind RelationActivity lists, matched there against the title.
     */
    public String getType() {
        // Returns the same string as getTitle; the title serves as the relation kind.
        return title;
    }
}
