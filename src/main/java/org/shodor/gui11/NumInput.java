/*
 * A TextField for numbers that can be chained. Pressing Enter sends focus to the next field, if
 * one is set, and getDouble accepts only finite values.
 */
package org.shodor.gui11;

import java.awt.TextField;

/**
 * A text field for a number. Enter moves the focus to the next field, when one is set.
 */
public class NumInput extends TextField {

   NumInput next;

   public NumInput(String text, int columns) {
       super(text,columns);
       // The action event fires on Enter. With next left null, Enter does nothing.
       addActionListener(e -> { if (next != null) { next.requestFocus(); } });
   }

   public NumInput(String text, int columns, NumInput next) {
       this(text,columns);
       this.next = next;
   }

   public void setNext(NumInput next) {
       this.next = next;
   }

   //the trimmed text as a real number; anything else, the empty field included, throws
   //NumberFormatException
   public double getDouble() throws NumberFormatException {
       // trim lets " 2.5 " read as 2.5. An empty or blank field makes parseDouble throw.
       double value = Double.parseDouble(getText().trim());
       // parseDouble accepts "NaN" and "Infinity", so they are refused here. This keeps every
       // returned value finite.
       if (Double.isNaN(value) || Double.isInfinite(value)) {
           throw new NumberFormatException("not a real number: "+getText());
       }
       return value;
   }
}//end class
