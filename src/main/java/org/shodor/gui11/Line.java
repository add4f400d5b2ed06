/*
 * A fixed-size Canvas that draws one straight line in its own pixel coordinates, using a chosen
 * colour and stroke width.
 */
package org.shodor.gui11;

import java.awt.BasicStroke;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * A component of the given preferred size that draws one line from (x1,y1) to (x2,y2).
 */
public class Line extends Canvas {

   Color color;
   Dimension size;
   int x1, y1, x2, y2, thickness;

   public Line(Color color, int width, int height, int x1, int y1, int x2, int y2, int thickness) {
       this.color = color;
       // Layout managers get this fixed size from getPreferredSize, whatever the line's end points
       // are.
       size = new Dimension(width,height);
       this.x1 = x1;
       this.y1 = y1;
       this.x2 = x2;
       this.y2 = y2;
       this.thickness = thickness;
   }

   public Dimension getPreferredSize() {
       return size;
   }

   public void paint(Graphics g) {
       g.setColor(color);
       ((Graphics2D)g).setStroke(new BasicStroke(thickness));
       g.drawLine(x1,y1,x2,y2);
   }
}//end class
