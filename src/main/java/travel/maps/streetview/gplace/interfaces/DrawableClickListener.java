/*
 * Callback whose onClick receives one of four positions: top, bottom, left or right.
 */
package travel.maps.streetview.gplace.interfaces;

public interface DrawableClickListener {
    enum DrawablePosition {TOP, BOTTOM, LEFT, RIGHT}
    public void onClick (DrawablePosition target);
}
