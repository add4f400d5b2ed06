/*
 * A fixed-size Canvas that draws lines of text in the current font. The block is centred
 * vertically, and every line starts margin pixels from the left. setText replaces everything with
 * one line and repaints.
 */
package org.shodor.gui11;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * A component of the given preferred size that draws one or more lines of text, left aligned
 * after a margin and centred down.
 */
public class TextCanvas extends Canvas {

   String[] lines;
   Dimension size;
   /**
    * Set only by the single-string constructor. The array constructor leaves it at 0.
    */
   int margin = 0;    //pixels left free before the text

   public TextCanvas(String text, int width, int height, int margin) {
       // Delegates to the array constructor and then sets the margin, which that constructor does
       // not take.
       this(new String[]{text},width,height);
       this.margin = margin;
   }

   public TextCanvas(String[] lines, int width, int height) {
       this.lines = lines;
       size = new Dimension(width,height);
   }

   public void setText(String text) {
       lines = new String[]{text};
       repaint();
   }

   //the lines shown, joined by newlines
   public String getText() {
       // Gives back what was stored, so one line set with setText comes back unchanged.
       return String.join("\n",lines);
   }

   public Dimension getPreferredSize() {
       return size;
   }

   public void paint(Graphics g) {
       FontMetrics fm = g.getFontMetrics();
       // Centres the whole block, then moves down by the ascent to the first baseline. For
       // example, height 40, two lines, font height 15 and ascent 12 give (40-30)/2+12 = 17.
       int y = (getHeight()-lines.length*fm.getHeight())/2+fm.getAscent();
       for (int i=0;i<lines.length;i++) {
           g.drawString(lines[i],margin,y+i*fm.getHeight());
       }
   }
}//end class
