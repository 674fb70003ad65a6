/*
 * Index constants into the CircleImageView attribute array, used to read the border colour, border
 * overlay, border width and fill colour from a styled attribute set.
 */
package circleimageview;

public final class CircleImageViewAttrs {
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_fill_color = 3;
    public static final int[] CircleImageView = new int[]{2130968709, 2130968710, 2130968711, 2130968712};
}
