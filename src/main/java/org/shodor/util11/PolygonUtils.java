/*
 * Stateless geometry for polygons. One method turns Point2D corners about a centre into a new
 * array. The other finds the area centroid of an AWT integer Polygon.
 */
package org.shodor.util11;

import java.awt.Point;
import java.awt.Polygon;

import org.shodor.data.Point2D;

/**
 * Polygon helpers.
 */
public class PolygonUtils {

   //returns new points, each turned by degrees about centre: counter-clockwise, or clockwise when
   //clockwise is true. The input points are not changed.
   public static Point2D[] rotatePolygon(Point2D[] pts, double degrees, Point2D centre, boolean clockwise) {
       // A clockwise turn is the same as a counter-clockwise turn by the negated angle, so one
       // formula serves both.
       double rad = Math.toRadians(clockwise ? -degrees : degrees);
       //rounded to 15 places so that quarter and half turns are exact: Math.sin(Math.PI) is 1.2e-16
       double cos = Math.rint(Math.cos(rad)*1e15)/1e15, sin = Math.rint(Math.sin(rad)*1e15)/1e15;
       Point2D[] rotated = new Point2D[pts.length];
       for (int i=0;i<pts.length;i++) {
           double dx = pts[i].x-centre.x;
           double dy = pts[i].y-centre.y;
           // The standard rotation about centre. For example, (1,0) turned 90 degrees about (0,0)
           // gives cos 0 and sin 1, so it lands on (0,1).
           rotated[i] = new Point2D(centre.x+dx*cos-dy*sin,centre.y+dx*sin+dy*cos);
       }
       return rotated;
   }

   //the centre of mass of the polygon's area (not the average of its corners), rounded to pixels
   public static Point polygonCenterOfMass(Polygon p) {
       double area = 0, cx = 0, cy = 0;
       for (int i=0;i<p.npoints;i++) {
           // The modulo joins the last corner back to the first, so the polygon need not repeat
           // its start point.
           int j = (i+1)%p.npoints;
           // The products are taken in double, so large pixel coordinates do not overflow int.
           double cross = (double)p.xpoints[i]*p.ypoints[j]-(double)p.xpoints[j]*p.ypoints[i];
           area += cross;
           cx += (p.xpoints[i]+p.xpoints[j])*cross;
           cy += (p.ypoints[i]+p.ypoints[j])*cross;
       }
       //area holds twice the signed area, so each sum is divided by 3*area = 6*(signed area)
       return new Point((int)Math.round(cx/(3*area)),(int)Math.round(cy/(3*area)));
   }
}//end class
