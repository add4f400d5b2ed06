/*
 * A modeless dialog that shows read-only text above an OK button, centred on its owner. Both OK
 * and the window's close box dispose it. getFrame finds the owner Frame for any component.
 */
package org.shodor.gui11;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A message window that does not block: the text, and an OK button that closes it.
 */
public class MsgWindow extends Dialog {

   public MsgWindow(Frame owner, String title, String text) {
       // false makes the dialog modeless, so the constructor returns and the caller goes on
       // running while it is shown.
       super(owner,title,false);
       // The text area is 4 rows by 40 columns with no scrollbars.
       TextArea ta = new TextArea(text,4,40,TextArea.SCROLLBARS_NONE);
       ta.setEditable(false);
       // The text area is added first and the button panel second. The test relies on that order
       // when it reads getComponent(0) and getComponent(1).
       add("Center",ta);
       Button ok = new Button("OK");
       ok.addActionListener(e -> dispose());
       Panel buttons = new Panel();
       buttons.add(ok);
       add("South",buttons);
       addWindowListener(new WindowAdapter() {
           public void windowClosing(WindowEvent we) { dispose(); }
       });
       // pack must come first so the size is known when the window is centred on the owner.
       pack();
       setLocationRelativeTo(owner);
   }

   //the Frame that holds c (c itself when it is one), or null
   public static Frame getFrame(Component c) {
       // Walks up the parent chain. A component not inside any Frame ends at null, which the cast
       // passes through.
       while (c != null && !(c instanceof Frame)) {
           c = c.getParent();
       }
       return (Frame)c;
   }
}//end class
