/*
 * Text helpers for showing numbers.
 */
package org.shodor.util11;

/**
 * String helpers.
 */
public class StrLib {

   //value rounded to places decimals, as text that Double.parseDouble reads back; 2.345 with 2
   //places gives "2.35", 3 gives "3.0"
   public static String round2(double value, int places) {
       double scale = Math.pow(10, places);
       // Math.round rounds halves up, toward positive infinity. For example, 2/3*100 is 66.67,
       // which rounds to 67 and gives "0.67", and -100.6 rounds to -101, which gives "-1.01".
       return String.valueOf(Math.round(value*scale)/scale);
   }
}//end class
