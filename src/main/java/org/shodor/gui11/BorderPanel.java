/*
 * A Panel that paints a solid black frame borderWidth pixels thick inside its own edges. It
 * reports insets that keep its children clear of that frame.
 */
package org.shodor.gui11;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A Panel with a black border of the given width drawn round its contents.
 */
public class BorderPanel extends Panel {

   private static final int GAP=3;    //space between the border and the contents
   int borderWidth;

   public BorderPanel(int borderWidth) {
       this.borderWidth = borderWidth;
   }

   public Insets getInsets() {
       // The inset covers the border and the fixed gap on every side. For example, borderWidth 2
       // gives insets of 5, so children start 5 pixels in from each edge.
       int inset = borderWidth+GAP;
       return new Insets(inset,inset,inset,inset);
   }

   public void paint(Graphics g) {
       g.setColor(Color.black);
       for (int i=0;i<borderWidth;i++) {
           // Each pass draws one ring, one pixel further in than the last. drawRect covers width+1
           // pixels, so the -1 keeps the outer ring inside the component. Subtracting 2*i shrinks
           // each ring by one pixel on both sides.
           g.drawRect(i,i,getWidth()-1-2*i,getHeight()-1-2*i);
       }
       // The container's own painting runs after the border is drawn, so anything it paints lands
       // on top of the rings.
       super.paint(g);
   }
}//end class
