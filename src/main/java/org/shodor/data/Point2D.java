/*
 * A mutable pair of logical coordinates. Code that holds the same object sees any change made to x
 * or y through it.
 */
package org.shodor.data;

/**
 * A point in logical (graph) units. The fields are public so that callers can move a point in
 * place.
 */
public class Point2D {

   public double x;
   public double y;

   public Point2D(double x, double y) {
       this.x = x;
       this.y = y;
   }
}//end class
