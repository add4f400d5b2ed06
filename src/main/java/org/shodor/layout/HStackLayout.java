/*
 * The horizontal counterpart of StackLayout. It reuses the constraint map and the anchor string
 * but reads them for a row. The preferred width is the sum of the children's widths, and the
 * height is the tallest child's height.
 */
package org.shodor.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * Puts components side by side, in the order added, at their preferred widths. A component added
 * with "Fill" takes the full height of the row; the others keep their preferred heights. The
 * anchor places the row: "North" at the top and centred across, "West" at the left and centred
 * down, anything else in the middle.
 */
public class HStackLayout extends StackLayout {

   public HStackLayout(String anchor) {
       super(anchor);
   }

   public Dimension preferredLayoutSize(Container parent) {
       // Widths add up because children sit side by side. Height is the maximum because they share
       // one row.
       Dimension size = new Dimension(0,0);
       for (Component c : parent.getComponents()) {
           Dimension pref = c.getPreferredSize();
           size.width += pref.width;
           size.height = Math.max(size.height,pref.height);
       }
       Insets in = parent.getInsets();
       size.width += in.left+in.right;
       size.height += in.top+in.bottom;
       return size;
   }

   public void layoutContainer(Container parent) {
       Insets in = parent.getInsets();
       int height = parent.getHeight()-in.top-in.bottom;
       int x = in.left;
       // The leftover width is split evenly to centre the row. Parent width 300 and preferred
       // width 200 give x = left inset + 50. A parent narrower than preferred makes the offset
       // negative.
       if (!"West".equals(anchor)) { x += (parent.getWidth()-preferredLayoutSize(parent).width)/2; }
       for (Component c : parent.getComponents()) {
           Dimension pref = c.getPreferredSize();
           // Constraints come from the map StackLayout fills in addLayoutComponent. A non-Fill
           // child is capped at the row height but never stretched.
           int h = "Fill".equals(constraints.get(c)) ? height : Math.min(pref.height,height);
           int y = in.top;
           // Any anchor except "North" centres each child within the row height, so children of
           // different heights line up on their middles.
           if (!"North".equals(anchor)) { y += (height-h)/2; }
           // Width is never capped, so a row wider than the parent runs past its right edge.
           c.setBounds(x,y,pref.width,h);
           x += pref.width;
       }
   }
}//end class
