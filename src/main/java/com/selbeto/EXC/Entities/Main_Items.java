/*
 * Immutable menu entry whose sort order is its id alone; title and icon are ignored when
 * comparing.
 */
package com.selbeto.EXC.Entities;

/**
 * One entry of the home menu, ordered by its id.
 */
public class Main_Items implements Comparable<Main_Items> {
    private final String title;
    private final int id;
    private final int icon;

    public Main_Items(String title, int id, int icon) {
        this.title = title;
        this.id = id;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    @Override
    public int compareTo(Main_Items other) {
        // Integer.compare, unlike id minus other.id, cannot overflow when the ids have opposite
        // signs.
        return Integer.compare(id, other.id);
    }
}
