/*
 * A Canvas that maps a logical window onto its current pixel size with y pointing up. It paints,
 * in order, integer grid lines, the axes, the stored polygons and images centred on points, so
 * each layer covers the ones before it. Polygons and picture points are kept by reference. Moving
 * a stored Point2D in place and calling updateAll changes the next picture. translate_point and
 * phys2log convert between the two spaces, using the window set by setWindow and the size at the
 * time of the call.
 */
package org.shodor.gui11;

import java.applet.Applet;
import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.shodor.data.Point2D;

/**
 * Graph paper: grid lines one unit apart, the axes, polygons in the order added, and images
 * centred on points, all in logical units mapped onto the canvas's size. Polygons are kept as the
 * caller's arrays, so moving their points in place moves what the next updateAll draws.
 */
public class ShodorGraphPaper extends Canvas {

   /**
    * The logical bounds mapped onto the canvas edges. xmin is at the left, ymax at the top.
    */
   double xmin, ymin, xmax, ymax;    //the logical window shown
   boolean drawAxes = false;
   boolean gridOn = false;
   Image[] pictures;
   /**
    * Indexed in step with pictures. Every image needs an entry here, even an empty array.
    */
   Point2D[][] picturePoints;    //image i is centred on each point of picturePoints[i]
   ArrayList<Polygon2D> polygons = new ArrayList<Polygon2D>();

   //one polygon and how it is drawn
   static class Polygon2D {
       Point2D[] pts;
       boolean filled;
       Color color;
       int thickness;
   }

   //images are names of resources on the applet's classpath
   public ShodorGraphPaper(int minX, int maxX, int minY, int maxY, String[] images, Point2D[][] imagePoints, Applet applet) {
       // The constructor takes min/max pairs per axis, but setWindow takes both minima first. The
       // arguments are reordered here to match.
       setWindow(minX,minY,maxX,maxY);
       pictures = new Image[images.length];
       for (int i=0;i<images.length;i++) {
           try {
               // The leading slash makes the name absolute from the classpath root, not relative
               // to the applet's package.
               pictures[i] = ImageIO.read(applet.getClass().getResource("/"+images[i]));
           } catch (IOException ioe) {
               // A read failure is rethrown unchecked, so the constructor has no checked
               // exception.
               throw new UncheckedIOException(ioe);
           }
       }
       // The caller's array is kept as is. Changes the caller makes to it, or to its points, show
       // at the next repaint.
       picturePoints = imagePoints;
   }

   public void setWindow(double xmin, double ymin, double xmax, double ymax) {
       this.xmin = xmin;
       this.ymin = ymin;
       this.xmax = xmax;
       this.ymax = ymax;
   }

   public void setDrawAxes(boolean drawAxes) {
       this.drawAxes = drawAxes;
   }

   public void gridOn(boolean gridOn) {
       this.gridOn = gridOn;
   }

   public void addPolygon(Point2D[] pts, boolean filled, Color color, int thickness) {
       Polygon2D p = new Polygon2D();
       p.pts = pts;
       p.filled = filled;
       p.color = color;
       p.thickness = thickness;
       polygons.add(p);
   }

   public void removeAllPolygons() {
       polygons.clear();
   }

   //this paper draws no graph labels, so there are none to remove
   public void removeAllGraphLabels() {
   }

   public void setImageLocation(int i, Point2D p) {
       // Replaces every position of image i with the single point p. The Point2D itself is stored,
       // not copied.
       picturePoints[i] = new Point2D[]{p};
   }

   public void updateAll() {
       // repaint only queues a paint on the event thread. Nothing is redrawn before this returns.
       repaint();
   }

   //logical to pixel
   public Point translate_point(double x, double y) {
       // Scales across the window and flips y. With xmin -10, xmax 10 and width 400, x = 0 gives
       // pixel 200. With ymin -10, ymax 10 and height 400, y = 10 gives row 0.
       return new Point((int)Math.round((x-xmin)*getWidth()/(xmax-xmin)),
                        (int)Math.round((ymax-y)*getHeight()/(ymax-ymin)));
   }

   //pixel to logical
   public Point2D phys2log(int px, int py) {
       // The inverse of translate_point with no rounding, so one pixel step gives a fractional
       // logical step.
       return new Point2D(xmin+px*(xmax-xmin)/getWidth(),ymax-py*(ymax-ymin)/getHeight());
   }

   //the size given by setSize
   public Dimension getPreferredSize() {
       // The preferred size is whatever size is current, so the canvas must be given a size with
       // setSize before its container is laid out.
       return getSize();
   }

   public void paint(Graphics g) {
       int w = getWidth(), h = getHeight();
       if (gridOn) {
           //the last line of each kind would fall just outside, so it is kept on the edge
           g.setColor(Color.lightGray);
           // ceil gives the first whole number at or right of xmin. With xmin -10, xmax 10 and
           // width 400, i = 10 maps to pixel 400, one past the last column, which the clamp moves
           // to 399.
           for (int i=(int)Math.ceil(xmin);i<=xmax;i++) {
               int px = Math.min(translate_point(i,0).x,w-1);
               g.drawLine(px,0,px,h);
           }
           for (int j=(int)Math.ceil(ymin);j<=ymax;j++) {
               int py = Math.min(translate_point(0,j).y,h-1);
               g.drawLine(0,py,w,py);
           }
       }
       if (drawAxes) {
           // The origin is used even when it lies outside the window. Then the axis lines fall off
           // the canvas and are not seen.
           Point origin = translate_point(0,0);
           g.setColor(Color.black);
           g.drawLine(origin.x,0,origin.x,h);
           g.drawLine(0,origin.y,w,origin.y);
       }
       for (Polygon2D p : polygons) {
           // Each call converts the points afresh, so points moved since the last paint are drawn
           // where they are now.
           int[] xs = new int[p.pts.length], ys = new int[p.pts.length];
           for (int i=0;i<p.pts.length;i++) {
               Point pt = translate_point(p.pts[i].x,p.pts[i].y);
               xs[i] = pt.x;
               ys[i] = pt.y;
           }
           g.setColor(p.color);
           ((Graphics2D)g).setStroke(new BasicStroke(p.thickness));
           if (p.filled) { g.fillPolygon(xs,ys,xs.length); }
           else { g.drawPolygon(xs,ys,xs.length); }
       }
       for (int i=0;i<pictures.length;i++) {
           for (Point2D p : picturePoints[i]) {
               Point pt = translate_point(p.x,p.y);
               // Subtracting half the image's size centres it on the point instead of placing its
               // top-left corner there.
               g.drawImage(pictures[i],pt.x-pictures[i].getWidth(this)/2,pt.y-pictures[i].getHeight(this)/2,this);
           }
       }
   }
}//end class
