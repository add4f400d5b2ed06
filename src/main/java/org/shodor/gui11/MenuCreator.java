/*
 * Builds a File > Exit menu bar whose item carries a fixed action command. The caller passes the
 * same listener's events to processExitEvent, which ends the JVM only when that command arrives.
 */
package org.shodor.gui11;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu bars for programs that run an applet.
 */
public class MenuCreator {

   /**
    * This string is the only link between the menu item and processExitEvent, so both must use it.
    */
   static final String EXIT_COMMAND = "_exit_";

   //a menu bar holding only File > Exit, which sends "_exit_" to the listener
   public static MenuBar createOnlyExitMenu(ActionListener listener) {
       MenuItem exit = new MenuItem("Exit");
       exit.setActionCommand(EXIT_COMMAND);
       exit.addActionListener(listener);
       Menu file = new Menu("File");
       file.add(exit);
       MenuBar mb = new MenuBar();
       mb.add(file);
       return mb;
   }

   //ends the program for "_exit_"; returns false for any other event
   public static boolean processExitEvent(ActionEvent ae) {
       // Calling equals on the constant means an event with a null command simply gives false and
       // does not throw.
       if (EXIT_COMMAND.equals(ae.getActionCommand())) {
           System.exit(0);
           return true;
       }
       return false;
   }
}//end class
