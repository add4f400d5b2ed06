/*
 * Starts the Transform program through its main and finds the frame it shows. Each test changes
 * the applet's fields, fires its listeners synchronously on the event thread, and checks the moved
 * points, label texts and pixels painted off screen. Points are copied before an action because
 * the program moves them in place. After each test every window is disposed so the next start
 * finds only its own frame. One test swaps in a SecurityManager to catch System.exit as an
 * exception.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.image.BufferedImage;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.shodor.data.Point2D;
import org.shodor.gui11.NumInput;
import org.shodor.util11.PolygonUtils;
import org.shodor.util11.StrLib;

/**
 * Drives Transform as its main joins it, in a ShodorApplicationFrame with the exit menu, pressing
 * its buttons and boxes through their listeners on the event thread.
 */
public class TransformTest {

   static final double EPS = 1e-9;
   /**
    * Pixels are compared by exact RGB, so these must match the colours the program paints exactly.
    */
   static final Color RED = new Color(255,0,0), BLUE = new Color(0,0,255), GRAY = new Color(180,180,215);

   Frame frame;
   Transform t;

   //starts the program as a user does
   void start() {
       // main is expected to build a ShodorApplicationFrame and show it before returning. The
       // frame is then found among all frames.
       Transform.main(new String[0]);
       // Frame.getFrames also returns frames disposed by earlier tests, so only the one showing is
       // taken.
       for (Frame f : Frame.getFrames()) {
           if (f.isShowing()) { frame = f; }
       }
       // The applet is the frame's first component, because the frame adds it before anything
       // else.
       t = (Transform)frame.getComponent(0);
   }

   @AfterEach
   void closeWindows() {
       // Disposing every window keeps one test's frame and messages from being found by the next
       // test.
       for (Window w : Window.getWindows()) { w.dispose(); }
   }

   static void onEventThread(Runnable r) throws Exception {
       try {
           EventQueue.invokeAndWait(r);
       } catch (InvocationTargetException ite) {
           // invokeAndWait wraps what the runnable throws. Unwrapping lets assertThrows see the
           // SecurityException itself.
           throw (RuntimeException)ite.getCause();
       }
   }

   static void press(Button b) throws Exception {
       onEventThread(() -> {
           // Calling the listeners directly runs the handler now, on the event thread, so results
           // can be checked as soon as this returns.
           for (ActionListener l : b.getActionListeners()) {
               l.actionPerformed(new ActionEvent(b,ActionEvent.ACTION_PERFORMED,b.getActionCommand()));
           }
       });
   }

   static void click(Checkbox c, boolean state) throws Exception {
       onEventThread(() -> {
           // setState fires no ItemEvent, so the event the user's click would raise is built and
           // sent by hand.
           c.setState(state);
           for (ItemListener l : c.getItemListeners()) {
               l.itemStateChanged(new ItemEvent(c,ItemEvent.ITEM_STATE_CHANGED,c,state ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
           }
       });
   }

   void translate(String x, String y) throws Exception {
       t.niXtrans.setText(x);
       t.niYtrans.setText(y);
       press(t.bTranslate);
   }

   //the text of the message window, which its OK button then closes
   String message() throws Exception {
       // Fails unless an action just opened the message dialog. Pressing its OK button then has to
       // hide it again.
       assertTrue(t.msg != null && t.msg.isShowing(),"no message shown");
       // The indexes follow the order MsgWindow adds the text area and the button panel.
       String text = ((TextArea)t.msg.getComponent(0)).getText();
       press((Button)((Panel)t.msg.getComponent(1)).getComponent(0));
       assertFalse(t.msg.isShowing());
       return text;
   }

   static Point2D[] copy(Point2D[] pts) {
       // Deep copy, because the program moves the original Point2D objects when it transforms the
       // shape.
       Point2D[] c = new Point2D[pts.length];
       for (int i=0;i<pts.length;i++) { c[i] = new Point2D(pts[i].x,pts[i].y); }
       return c;
   }

   static void assertPoints(Point2D[] expected, Point2D[] actual) {
       for (int i=0;i<expected.length;i++) {
           assertEquals(expected[i].x,actual[i].x,EPS,"x of point "+i);
           assertEquals(expected[i].y,actual[i].y,EPS,"y of point "+i);
       }
   }

   //the graph paper as it is drawn on screen
   BufferedImage paper() {
       // The canvas does not clear its background in paint, so the image is filled white first to
       // give known pixels outside the drawing.
       BufferedImage img = new BufferedImage(t.tcGrid.getWidth(),t.tcGrid.getHeight(),BufferedImage.TYPE_INT_RGB);
       Graphics g = img.getGraphics();
       g.setColor(Color.white);
       g.fillRect(0,0,img.getWidth(),img.getHeight());
       t.tcGrid.paint(g);
       return img;
   }

   Color colorAt(BufferedImage img, double x, double y, int offset) {
       Point p = t.tcGrid.translate_point(x,y);
       // The offset probes a pixel diagonally off the exact point. An offset of 2 samples a
       // marker's body instead of a grid line crossing its centre.
       return new Color(img.getRGB(p.x+offset,p.y+offset));
   }

   static int count(BufferedImage img, Color c) {
       int n = 0;
       for (int x=0;x<img.getWidth();x++) {
           for (int y=0;y<img.getHeight();y++) { if (img.getRGB(x,y) == c.getRGB()) { n++; } }
       }
       return n;
   }

   void assertSquareWithMarkers(Point2D[] p) {
       // The side is taken from corners 0 and 1. The rest of the square is then checked from
       // corner 0: up, across, then down.
       double side = p[1].y-p[0].y;
       assertTrue(side == 4 || side == 6,"side "+side);
       assertPoints(new Point2D[]{p[0],new Point2D(p[0].x,p[0].y+side),new Point2D(p[0].x+side,p[0].y+side),new Point2D(p[0].x+side,p[0].y)},p);
       BufferedImage img = paper();
       Color[] markers = {Color.cyan,Color.green,Color.yellow,Color.black};
       // Cyan, green, yellow and black markers must sit at corners 0 to 3, in that order.
       for (int i=0;i<4;i++) { assertEquals(markers[i],colorAt(img,p[i].x,p[i].y,0)); }
       // trim allows for padding around the label text. The coordinates are compared as Java
       // prints the doubles.
       assertEquals("Cyan Point is at ("+p[0].x+","+p[0].y+")",t.lCyanPoint.getText().trim());
       assertEquals("Black Point is at ("+p[3].x+","+p[3].y+")",t.lBlackPoint.getText().trim());
   }

   //every component at least its preferred size and inside its parent
   static void assertWhole(Container parent) {
       for (Component c : parent.getComponents()) {
           Dimension pref = c.getPreferredSize();
           // Recurses into containers, so a child cut short or pushed outside any nested panel
           // fails the test.
           assertTrue(c.getWidth() >= pref.width && c.getHeight() >= pref.height,"cut: "+c);
           assertTrue(c.getX() >= 0 && c.getY() >= 0 && c.getX()+c.getWidth() <= parent.getWidth()
                      && c.getY()+c.getHeight() <= parent.getHeight(),"outside: "+c);
           if (c instanceof Container) { assertWhole((Container)c); }
       }
   }

   @Test
   void startShowsGridSquareMarkersLabelsAndPanels() {
       start();
       assertTrue(t.tcGrid.isShowing() && t.bpRotate.isShowing() && t.bpMore.isShowing());
       assertWhole(frame);
       assertSquareWithMarkers(t.newpts);
       // x = -9 is a whole number and so a grid line. y = 9.5 lies between grid rows, away from
       // any corner.
       assertEquals(Color.lightGray,colorAt(paper(),-9,9.5,0));    //a grid line between the points
   }

   @Test
   void newSquare() throws Exception {
       start();
       press(t.bSquare);
       assertPoints(t.pts,t.newpts);
       assertSquareWithMarkers(t.newpts);
   }

   @Test
   void newParallelogramHasSlantingSides() throws Exception {
       start();
       press(t.bParallelogram);
       Point2D[] p = t.newpts;
       assertPoints(t.pts,p);
       // The top corner differs in x from the next one, so the sides slant. Equal differences at
       // both ends keep them parallel.
       assertNotEquals(p[1].x,p[2].x);
       assertEquals(p[0].y,p[1].y);
       assertEquals(p[0].x-p[1].x,p[3].x-p[2].x);
       assertEquals("Green Point is at ("+p[1].x+","+p[1].y+")",t.lGreenPoint.getText().trim());
   }

   @Test
   void newTriangleMovesTheFourthMarkerOffTheGrid() throws Exception {
       start();
       Point2D blackCorner = t.newpts[3];
       // Before the change, the fourth corner shows its black marker.
       assertEquals(Color.black,colorAt(paper(),blackCorner.x,blackCorner.y,2));
       press(t.bTriangle);
       // The program switches to triangle mode, and the triangle's own arrays take over from the
       // square's.
       assertEquals(Transform.TRIANGLE,t.shape);
       assertPoints(t.tripts,t.trinewpts);
       BufferedImage img = paper();
       assertNotEquals(Color.black,colorAt(img,blackCorner.x,blackCorner.y,2));
       Point2D[] p = t.trinewpts;
       assertEquals(Color.yellow,colorAt(img,p[2].x,p[2].y,0));
       assertEquals("Yellow Point is at ("+p[2].x+","+p[2].y+")",t.lYellowPoint.getText());
       // The fourth label is blanked to a single space when there is no fourth point.
       assertEquals(" ",t.lBlackPoint.getText());
   }

   @Test
   void translateMovesEveryPoint() throws Exception {
       start();
       Point2D[] before = copy(t.newpts);
       // The spaces around " -1.5 " check that input is trimmed before it is read.
       translate("1"," -1.5 ");
       for (Point2D p : before) { p.x += 1; p.y -= 1.5; }
       assertPoints(before,t.newpts);
       assertEquals("Cyan Point is at ("+before[0].x+","+before[0].y+")",t.lCyanPoint.getText().trim());
   }

   @Test
   void translateRejectsBadNumbersAndMovesOffTheGrid() throws Exception {
       start();
       Point2D[] before = copy(t.newpts);
       // An empty X field must be refused with a message.
       translate("","0");
       assertTrue(message().contains("on the X axis must be a real number"));
       translate("0","up");
       assertTrue(message().contains("on the Y axis must be a real number"));
       // A move of 30 would put the shape past the grid, so it is refused.
       translate("30","0");
       assertTrue(message().contains("off of the grid"));
       assertPoints(before,t.newpts);
       // After all three refusals the points, the centre-of-mass label and the painted shape must
       // be unchanged.
       assertEquals("Center of Mass: ("+(before[0].x+before[2].x)/2+","+(before[0].y+before[2].y)/2+")",t.lCenterOfMass.getText());
       //the screen shows the shape where it stayed
       assertEquals(RED,colorAt(paper(),before[0].x,(before[0].y+before[1].y)/2,0));
   }

   @Test
   void reflectAcrossXEqualsAYEqualsAAndYEqualsX() throws Exception {
       start();
       Point2D[] p = copy(t.newpts);
       t.niXreflect.setText("0");
       press(t.bReflect);
       // Reflecting in x = 0 negates every x.
       for (Point2D q : p) { q.x = -q.x; }
       assertPoints(p,t.newpts);

       // The y = a box chooses a horizontal mirror. a = 1 maps y to 2 - y.
       t.cbYaxis.setState(true);
       t.niYreflect.setText("1");
       press(t.bReflect);
       for (Point2D q : p) { q.y = 2-q.y; }
       assertPoints(p,t.newpts);

       t.cbXYaxis.setState(true);
       press(t.bReflect);
       // The y = x box chooses a diagonal mirror, which swaps x and y.
       for (Point2D q : p) { double x = q.x; q.x = q.y; q.y = x; }
       assertPoints(p,t.newpts);

       t.cbYaxis.setState(true);
       // A non-number for a must give the y = a format message and leave the shape alone.
       t.niYreflect.setText("y");
       press(t.bReflect);
       assertTrue(message().contains("the form y = a"));
       assertPoints(p,t.newpts);
   }

   @Test
   void rotateTurnsCounterClockwiseAboutThePoint() throws Exception {
       start();
       Point2D[] p = copy(t.newpts);
       t.niRotateX.setText("1");
       t.niRotateY.setText("0");
       t.niDegrees.setText("90");
       press(t.bRotate);
       // A quarter turn counter-clockwise about (1,0) sends (x, y) to (1 - y, x - 1).
       for (Point2D q : p) { double x = q.x; q.x = 1-q.y; q.y = x-1; }
       assertPoints(p,t.newpts);
       //a quarter turn that lands exactly on the grid's edge stays on the grid
       translate(""+(-9-Math.min(p[0].x,p[2].x)),""+(-Math.min(p[0].y,p[2].y)));
       t.niRotateX.setText("-10");
       t.niDegrees.setText("270");
       press(t.bRotate);
       assertTrue(t.msg == null || !t.msg.isShowing(),"refused");
       assertEquals(-10,Math.min(t.newpts[0].x,t.newpts[2].x),EPS);
   }

   @Test
   void rotateAroundCenterUsesTheCenterOfMassFromStart() throws Exception {
       start();
       Point2D[] p = copy(t.newpts);
       // For a square, the average of opposite corners is its area centroid, which the label must
       // show from the start.
       double cx = (p[0].x+p[2].x)/2, cy = (p[0].y+p[2].y)/2;
       assertEquals("Center of Mass: ("+cx+","+cy+")",t.lCenterOfMass.getText());
       click(t.cbAroundCenter,true);
       // Rotating about the centre fills the rotation-point fields with the centroid and locks
       // them.
       assertFalse(t.niRotateX.isEnabled() || t.niRotateY.isEnabled());
       assertEquals(cx,Double.parseDouble(t.niRotateX.getText()),EPS);
       assertEquals(cy,Double.parseDouble(t.niRotateY.getText()),EPS);
       t.niDegrees.setText("90");
       press(t.bRotate);
       for (Point2D q : p) { double x = q.x; q.x = cx-(q.y-cy); q.y = cy+(x-cx); }
       assertPoints(p,t.newpts);
   }

   @Test
   void resetReturnsTheShapeMadeLast() throws Exception {
       start();
       press(t.bParallelogram);
       // pts is taken to hold the shape as last made. Home must bring the moved shape back to it.
       Point2D[] made = copy(t.pts);
       translate("1","1");
       press(t.bHome);
       assertPoints(made,t.newpts);
   }

   @Test
   void showOriginalPolygonTurnsTheOutlineOnAndOff() throws Exception {
       start();
       translate("1","0");
       // No blue pixels appear until the original-outline box is checked.
       assertEquals(0,count(paper(),BLUE));
       click(t.cbOriginal,true);
       assertTrue(count(paper(),BLUE) > 0);
       click(t.cbOriginal,false);
       assertEquals(0,count(paper(),BLUE));
   }

   @Test
   void showPreImageTurnsTheTraceOffAndOn() throws Exception {
       start();
       translate("1","0");
       // After a move, gray pixels from the earlier position show by default, and the box turns
       // them off and on.
       assertTrue(count(paper(),GRAY) > 0);
       click(t.cbShowGray,false);
       assertEquals(0,count(paper(),GRAY));
       click(t.cbShowGray,true);
       assertTrue(count(paper(),GRAY) > 0);
   }

   @Test
   @SuppressWarnings("removal")
   void exitMenuAndClosingTheWindowEndTheProgram() throws Exception {
       start();
       MenuItem exit = frame.getMenuBar().getMenu(0).getItem(0);
       // checkExit throws instead of letting the JVM stop. The empty checkPermission allows
       // everything else, including removing the manager afterwards.
       System.setSecurityManager(new SecurityManager() {
           public void checkPermission(Permission p) { }
           public void checkExit(int status) { throw new SecurityException("exit "+status); }
       });
       try {
           // The message carries the exit status, so "exit 0" shows the menu called
           // System.exit(0).
           assertEquals("exit 0",assertThrows(SecurityException.class,() -> onEventThread(() -> {
               for (ActionListener l : exit.getActionListeners()) {
                   l.actionPerformed(new ActionEvent(exit,ActionEvent.ACTION_PERFORMED,exit.getActionCommand()));
               }
           })).getMessage());
           WindowEvent closing = new WindowEvent(frame,WindowEvent.WINDOW_CLOSING);
           assertEquals("exit 0",assertThrows(SecurityException.class,() -> onEventThread(() -> {
               // The frame's own windowClosing listener must also exit with status 0.
               for (WindowListener l : frame.getWindowListeners()) { l.windowClosing(closing); }
           })).getMessage());
       } finally {
           // Cleared in finally so later tests run without the manager, even if an assertion above
           // fails.
           System.setSecurityManager(null);
       }
   }

   @Test
   void numbersRoundAndReadBack() {
       assertEquals("0.67",StrLib.round2(2.0/3,2));
       // -1.006 times 100 is -100.6. It rounds to -101, giving "-1.01".
       assertEquals("-1.01",StrLib.round2(-1.006,2));
       // The result carries the decimal point of a printed double, so 3 comes back as "3.0".
       assertEquals("3.0",StrLib.round2(3,2));
       assertEquals(2.5,new NumInput(" 2.5 ",4).getDouble());
       assertThrows(NumberFormatException.class,() -> new NumInput(" ",4).getDouble());
       // "NaN" parses as a double but must still be refused.
       assertThrows(NumberFormatException.class,() -> new NumInput("NaN",4).getDouble());
   }

   @Test
   void centerOfMassIsTheAreasNotTheCornersAverage() {
       //a square with an extra corner on its left side, which moves the corners' average only
       Polygon p = new Polygon(new int[]{0,30,30,0,0},new int[]{0,0,30,30,15},5);
       assertEquals(new Point(15,15),PolygonUtils.polygonCenterOfMass(p));
       // The same shape with the corners in reverse order gives negative area sums, which must
       // cancel to the same centre.
       Polygon reversed = new Polygon(new int[]{0,0,30,30,0},new int[]{15,30,30,0,0},5);
       assertEquals(new Point(15,15),PolygonUtils.polygonCenterOfMass(reversed));
   }
}
