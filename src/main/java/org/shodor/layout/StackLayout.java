/*
 * A LayoutManager that stacks children top to bottom at their preferred heights.
 * addLayoutComponent stores the name each child was added with and uses it as that child's
 * horizontal placement. The preferred size is the widest child by the sum of the heights, plus
 * insets. Layout recomputes that size to centre the stack unless it is anchored "North".
 */
package org.shodor.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.HashMap;

/**
 * Puts components one under the other, in the order added, at their preferred heights. The
 * constraint of each component places it across the width: "Fill" stretches it, "West" puts it
 * left, "East" right and "Center" (or none) in the middle. The anchor given to the constructor
 * places the whole stack: "North" at the top, anything else in the middle.
 */
public class StackLayout implements LayoutManager {

   String anchor;
   /**
    * Filled only when a child is added with a name string. A child added without one may have no
    * entry and is then centred.
    */
   HashMap<Component,String> constraints = new HashMap<Component,String>();

   public StackLayout(String anchor) {
       this.anchor = anchor;
   }

   public void addLayoutComponent(String name, Component comp) {
       // AWT calls this when add(String, Component) is used, so the name becomes the constraint.
       constraints.put(comp,name);
   }

   public void removeLayoutComponent(Component comp) {
       constraints.remove(comp);
   }

   public Dimension minimumLayoutSize(Container parent) {
       // No separate minimum is computed, so the stack asks for its full preferred size even when
       // squeezed.
       return preferredLayoutSize(parent);
   }

   public Dimension preferredLayoutSize(Container parent) {
       Dimension size = new Dimension(0,0);
       for (Component c : parent.getComponents()) {
           Dimension pref = c.getPreferredSize();
           // Width is the widest child and height adds up, because children sit one under another.
           size.width = Math.max(size.width,pref.width);
           size.height += pref.height;
       }
       Insets in = parent.getInsets();
       size.width += in.left+in.right;
       size.height += in.top+in.bottom;
       return size;
   }

   public void layoutContainer(Container parent) {
       Insets in = parent.getInsets();
       int width = parent.getWidth()-in.left-in.right;
       int y = in.top;
       // The leftover height is split evenly to centre the stack. Parent height 300 and preferred
       // height 200 give y = top inset + 50.
       if (!"North".equals(anchor)) { y += (parent.getHeight()-preferredLayoutSize(parent).height)/2; }
       for (Component c : parent.getComponents()) {
           Dimension pref = c.getPreferredSize();
           String where = constraints.get(c);
           // Fill children take the full inner width. Other children keep their preferred width,
           // capped so they never overflow sideways.
           int w = "Fill".equals(where) ? width : Math.min(pref.width,width);
           int x = in.left;
           // The spare width decides the offset. Inner width 100 and w 40 give East x = left + 60
           // and centred x = left + 30. West adds nothing.
           if ("East".equals(where)) { x += width-w; }
           else if (!"West".equals(where)) { x += (width-w)/2; }
           c.setBounds(x,y,w,pref.height);
           // Each child gets exactly its preferred height, with no spacing between children.
           y += pref.height;
       }
   }
}//end class
