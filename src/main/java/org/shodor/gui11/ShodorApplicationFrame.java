/*
 * Hosts an applet in a top-level Frame titled with the applet's class name. The applet is given
 * the centre area and the supplied menu bar. The constructor runs init and start before it sizes
 * and shows the window.
 */
package org.shodor.gui11;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The Frame that runs an applet as a program, doing the part of a page's applet host: it adds the
 * applet, calls init() and start(), and shows itself. Closing the window ends the program.
 */
public class ShodorApplicationFrame extends Frame {

   public ShodorApplicationFrame(Applet applet, MenuBar mb) {
       super(applet.getClass().getName());
       setMenuBar(mb);
       add("Center",applet);
       addWindowListener(new WindowAdapter() {
           // Closing the window ends the whole JVM with status 0, not just this frame.
           public void windowClosing(WindowEvent we) { System.exit(0); }
       });
       // init and start run before pack, so components the applet adds in init count toward the
       // frame's size.
       applet.init();
       applet.start();
       pack();
       setVisible(true);
   }
}//end class
