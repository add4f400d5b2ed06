package org.shodor.gui11;

import java.applet.Applet;
import java.awt.Label;

/**
 * A one-line copyright notice for the applet.
 */
public class ShodorCopyright extends Label {

   public ShodorCopyright(Applet applet) {
       super(applet.getClass().getName()+", Copyright (c) Shodor",Label.CENTER);
   }
}//end class
