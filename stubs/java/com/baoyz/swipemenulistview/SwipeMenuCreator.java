/*
 * Replacement for the SwipeMenuListView library, which no registry serves: a small working
 * version written for this project, with the members that ManageCities calls.
 */
package com.baoyz.swipemenulistview;

/** Builds the menu that a row shows when it is swiped. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
