/*
 * Callback that fills the SwipeMenu passed in by its caller.
 */
package com.elbevia.hardware.view.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);

}
