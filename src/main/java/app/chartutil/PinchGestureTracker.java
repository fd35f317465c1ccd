/*
 * Sorts touch gestures into mode 0 (undecided), 2 or 4, keeping separate state for one finger and
 * for two. With two pointers, the average Y when the second finger goes down is the anchor. The
 * first move that decides a mode locks it until a finger lifts or the gesture is cancelled. One
 * finger compares its movement against its press point on every move.
 */
package app.chartutil;

import android.view.MotionEvent;

public class PinchGestureTracker {
   private int singleMode = 0;
   private float downX;
   private float downY;
   private float pinchStartY = 0.0F;
   private int pinchMode = 0;
   private boolean gestureActive = false;

   public int handleMultiTouch(MotionEvent event) {
      int pointerCount = event.getPointerCount();
      if (pointerCount < 2) {
         this.pinchMode = 0;
         this.gestureActive = false;
         return 0;
      } else {
         float avgY = (event.getY(0) + event.getY(1)) / 2.0F;
         int action = event.getActionMasked();
         // Action codes: 1 up, 2 move, 3 cancel, and 5 and 6 a non-primary pointer going down and
         // up.
         switch(action) {
         case 1:
            this.pinchMode = 0;
            this.gestureActive = false;
            this.pinchStartY = 0.0F;
            break;
         case 2:
            if (this.gestureActive) {
               break;
            }

            float yMovement = Math.abs(avgY - this.pinchStartY);
            float pointerDistX = Math.abs(event.getX(0) - event.getX(1));
            float pointerDistY = Math.abs(event.getY(0) - event.getY(1));
            // Mode 4 needs more than 75 units of average Y travel with the fingers spread more
            // vertically than horizontally. Mode 2 comes from that travel with any other spread,
            // or from a wider horizontal spread. Neither case leaves the mode undecided.
            if (!(yMovement > 75.0F) || !(pointerDistY > pointerDistX)) {
               if (!(yMovement > 75.0F) && !(pointerDistX > pointerDistY)) {
                  break;
               }

               this.pinchMode = 2;
               this.gestureActive = true;
               break;
            }

            this.pinchMode = 4;
            this.gestureActive = true;
            break;
         case 3:
            this.pinchMode = 0;
            this.gestureActive = false;
            this.pinchStartY = 0.0F;
            break;
         case 4:
         default:
            break;
         case 5:
            this.pinchStartY = avgY;
            this.pinchMode = 0;
            this.gestureActive = false;
            break;
         case 6:
            this.pinchMode = 0;
            this.gestureActive = false;
            this.pinchStartY = 0.0F;
         }

         return this.pinchMode;
      }
   }

   public int handleSingleTouch(MotionEvent event, float x, float y) {
      int action = event.getAction();
      switch(action) {
      case 0:
         this.downX = x;
         this.downY = y;
         this.singleMode = 0;
         break;
      case 1:
         this.singleMode = 0;
         break;
      case 2:
         float dx = Math.abs(x - this.downX);
         float dy = Math.abs(y - this.downY);
         // 3.732 is tan(75°): only a steep move switches to vertical mode
         if (dy < 75.0F) {
            this.singleMode = 2;
         } else if (this.singleMode == 4 || !(dy < dx * 3.732F)) {
            if (dy > dx * 3.732F) {
               this.singleMode = 4;
            }
         } else {
            this.singleMode = 2;
         }
         break;
      case 3:
         this.singleMode = 0;
      }

      return this.singleMode;
   }
}
