/*
 * Single-method callback that hands an int item position to its implementer.
 */
package app.adapter;

public interface PositionListener{
        void onItemSelected(int position);
    }
