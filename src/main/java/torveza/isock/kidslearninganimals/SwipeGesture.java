/*
 * Gesture listener that classifies a fling as a horizontal swipe. A fling that drifts more than
 * 200 pixels vertically is rejected; otherwise a horizontal move over 120 pixels at more than 200
 * pixels per second matches the left or right branch. Every path, including a caught exception,
 * returns false.
 */
package torveza.isock.kidslearninganimals;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGesture extends GestureDetector.SimpleOnGestureListener {

    private static final int SWIPE_MIN_DISTANCE = 120;
    private static final int SWIPE_MAX_OFF_PATH = 200;
    private static final int SWIPE_THRESHOLD_VELOCITY = 200;
    Context mContext;

    public SwipeGesture(Context context) {
        super();
        mContext = context;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        try {
            // Example: a start at (500, 300) and an end at (300, 350) drifts 50 vertically, passes
            // this check, and moves 200 left, so with enough speed it enters the right-to-left
            // branch.
            if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH )
                return false;

            // right to left swipe
            if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX)
                    > SWIPE_THRESHOLD_VELOCITY) {
                return false;
            }
            // left to right swipe
            else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX)
                    > SWIPE_THRESHOLD_VELOCITY) {
                return false;
            }
        } catch (Exception e) {
        }

        return false;
    }
}
