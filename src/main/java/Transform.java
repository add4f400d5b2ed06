/*
 * Runs an interactive applet, or a framed application through main, that draws one polygon on a
 * graph window from -10 to 10 on both axes and lets the user translate, reflect and rotate it. The
 * polygon is kept as a home shape plus three generations of vertex arrays: the current position,
 * the previous position drawn as a gray pre-image, and one older generation kept so that a move
 * can be undone exactly. Every transform method shifts the generations back, computes the new
 * vertices, redraws the grid and recomputes the center of mass. It then calls addPointSquares,
 * which rolls back a move that leaves the grid and sets Outside so that actionPerformed can undo
 * its running totals. Squares and parallelograms share the four-point arrays, and triangles use
 * the separate three-point arrays, chosen by the shape field.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.shodor.data.Point2D;
import org.shodor.gui11.BorderPanel;
import org.shodor.gui11.Line;
import org.shodor.gui11.MenuCreator;
import org.shodor.gui11.MsgWindow;
import org.shodor.gui11.NumInput;
import org.shodor.gui11.ShodorApplicationFrame;
import org.shodor.gui11.ShodorCopyright;
import org.shodor.gui11.ShodorGraphPaper;
import org.shodor.gui11.TextCanvas;
import org.shodor.layout.HStackLayout;
import org.shodor.layout.StackLayout;
import org.shodor.math11.Randomnyu;
import org.shodor.util11.PolygonUtils;
import org.shodor.util11.StrLib;

/**
 * Handles its own button clicks and checkbox changes. A component reaches actionPerformed or
 * itemStateChanged only if init registered this object as its listener, and it has an effect only
 * if a branch there matches its source.
 */
public class Transform extends Applet implements ActionListener,ItemListener{

   //was this applet started from the Main() of an application?
   private static boolean isApplication = false;

   //class constants
   final int CANVAS_WIDTH=300;
   final int NUMGRIDLINES=20;
   /**
    * Logical bounds of the graph window. addPointSquares rejects any vertex whose x or y goes
    * beyond them, and MAX_X/2 and MAX_Y/2 bound the random square centers.
    */
   final int MAX_X=10, MAX_Y=10, MIN_X=-10, MIN_Y=-10;
   /**
    * Vertex counts used as shape codes. SQUARE and PARALLELOGRAM are both 4, and every shape test
    * in the class checks only shape == TRIANGLE or shape != TRIANGLE.
    */
   static final int TRIANGLE=3, SQUARE=4, PARALLELOGRAM=4;
   /**
    * Codes compared with a random draw when a new square is placed. A draw that matches none of
    * them leaves both cx and cy positive.
    */
   static final int SECONDQUAD=2, THIRDQUAD=3, FOURTHQUAD=0;
   private static final int TCWIDTH=100, TCHEIGHT=50;
   private static final int LINETHICKNESS=3;

   /**
    * Number of decimal places StrLib.round2 keeps for every coordinate written to a label or to
    * the rotate pivot fields.
    */
   final int decPlaces=2;    //number of decimal places in rounding

   //GUI components
   ShodorGraphPaper tcGrid;
   Button bSquare, bTriangle, bParallelogram;
   BorderPanel bpTranslate, bpReflect, bpRotate, bpMore;
   Button bTranslate, bRotate, bReflect;
   NumInput niXtrans,niYtrans,niRotateX,niRotateY,niDegrees;
   TextCanvas lDegrees,lXtrans,lYtrans;
   TextCanvas lCenterOfMass,lPointY,lPointX;//Infopane stuff

    TextCanvas lAroundPoint;//Labels
    TextCanvas lGreenPoint,lCyanPoint,lYellowPoint,lBlackPoint;
    Panel TranslatePanel, TransPanel1, TransPanel2, TransPanel3;
    Panel ReflectPanel,ReflectPanel1, ReflectPanel2, ReflectPanel3;
    Panel RotatePanel, RotatePanel1, RotatePanel2, RotatePanel3, RotatePanel4,RotatePanel5;
    Panel PointsPanel, GraphPanel, OptionsPanel;
    Panel AboveGraphPanel, AboveGraphPanel2, MorePanel;

   Checkbox cbXaxis, cbYaxis, cbXYaxis, cbOriginal, cbShowGray, cbAroundCenter;
   NumInput niXreflect, niYreflect;

   MsgWindow msg;

   Button bHome;
   Button bOriginal;                                              //End of infomation pane

   //fields needed to keep track of Problem information
   Point2D[] newpts = new Point2D[4];    //moving points
   /**
    * Vertices before the last move, drawn as the gray pre-image. addPointSquares copies them back
    * into newpts when a move leaves the grid.
    */
   Point2D[] oldpts = new Point2D[4];    //points not long go
   /**
    * Vertices before oldpts. They are kept only so that a rejected move can also put oldpts back,
    * which makes the rollback return both generations to where they were.
    */
   Point2D[] oldoldpts = new Point2D[4];
	/**
	 * Three-point counterparts of newpts, oldpts and oldoldpts, used when shape is TRIANGLE. Their
	 * elements are created in the New Triangle branch, which is also the only place that sets
	 * shape to TRIANGLE, so they always exist before any method reads them.
	 */
	Point2D[] trinewpts =  new Point2D[3];
	Point2D[] trioldpts =  new Point2D[3];
	Point2D[] trioldoldpts =  new Point2D[3];

   /**
    * Home shape, which Reset copies back and Show Original draws. newSquare and newPara put new
    * point objects into it, and the working arrays get copies, so moves that change newpts in
    * place never change the home shape.
    */
   Point2D[] pts = new Point2D[4];        //points of home shape
   Point2D[] tripts = new Point2D[3];

   /**
    * Selects which array family each method works on. Only the New Triangle branch sets it to
    * TRIANGLE, and newSquare and newPara set it back to SQUARE.
    */
   int shape = SQUARE;

   String LabelText = "";

   String[] picts = new String[4];
   /**
    * Whether the blue home shape is drawn. showOriginal flips it once for each cbOriginal change,
    * and both start false, so each flip keeps the flag equal to the box.
    */
   boolean showOriginal = false;
   /**
    * Whether the gray pre-image is drawn. It starts true, matching cbShowGray, and is flipped on
    * each change of that box.
    */
   boolean showTrace = true;
   /**
    * Set to 1 by addPointSquares when the latest move was rolled back. After a translate or a
    * rotate, actionPerformed reads it to take that move out of the running totals, then clears it.
    */
   int Outside = 0;
   /**
    * Logical center of mass of the current polygon, refreshed by showCenterOfMass after each
    * change. rotateCenter pivots on it, so it must describe newpts or trinewpts when that method
    * runs.
    */
   Point2D centroid = new Point2D(0,0);
   /**
    * Running totals of translation and rotation since the last new shape or Reset. A move that
    * addPointSquares rolls back is subtracted again.
    */
   double displacementX = 0;
   double displacementY = 0;
   double NetDegrees = 0;
   /**
    * Fill flags passed to tcGrid.addPolygon. Nothing assigns them, so they stay false.
    */
   boolean filledRed = false;
   boolean filledGray = false;
   boolean filledOriginal = false;
   Color traceColor = new Color(180,180,215);
   Color polygonColor = new Color(255,0,0);
   Color originalColor = new Color(0,0,255);

   /**
    * Builds the whole interface, then creates a random square as the first problem. Each image in
    * picts is a marker that setImageLocation later moves onto the vertex with the same index.
    */
   public void init() {
       picts[0] = "images/cyanbox.gif";
       picts[1] = "images/greenbox.gif";
       picts[2] = "images/yellowbox.gif";
       picts[3] = "images/blackbox.gif";
       // Starting marker positions, one point per image, at the corners of a 6 by 6 square
       // centered on the origin. The labels built below quote the same corners until
       // addPointSquares rewrites them at the end of init.
       Point2D pict_pts[][] = new Point2D[4][1];
       pict_pts[0][0] = new Point2D(-3,-3);
       pict_pts[1][0] = new Point2D(-3,3);
       pict_pts[2][0] = new Point2D(3,3);
       pict_pts[3][0] = new Point2D(3,-3);

       setBackground(Color.white);
       //construct and place the axis
       tcGrid = new ShodorGraphPaper(MIN_X,MAX_X,MIN_Y,MAX_Y,picts,pict_pts,this);
       tcGrid.setSize(CANVAS_WIDTH,CANVAS_WIDTH);

       tcGrid.setWindow(MIN_X,MIN_Y,MAX_X,MAX_Y);
       tcGrid.setDrawAxes(true);
       tcGrid.gridOn(true);

       //Translate Panel
       bpTranslate = new BorderPanel(2);
       bTranslate = new Button("Translate");
       bTranslate.addActionListener(this);
       niXtrans = new NumInput("0",4);
       niYtrans = new NumInput("0",4,niXtrans);
       niXtrans.setNext(niYtrans);
       lXtrans = new TextCanvas("units on the X axis",120,30,2);
       lYtrans = new TextCanvas("units on the Y axis",120,30,2);

       //rotate panel
       bpRotate = new BorderPanel(2);
       bRotate = new Button("Rotate");
       bRotate.addActionListener(this);
       niRotateX = new NumInput("0",4);
       niRotateY = new NumInput("0",4);
       niDegrees = new NumInput("0",4);
       lDegrees = new TextCanvas(" degrees:",55,30,2);
       // Concatenating the doubles of the starting centroid shows (0.0,0.0), and showCenterOfMass
       // replaces that text later in init.
       lCenterOfMass = new TextCanvas("The Center of Mass is ("+centroid.x+","+centroid.y+")",250,30,2);
       // When checked, rotations pivot on centroid and itemStateChanged locks the pivot x and y
       // fields.
       cbAroundCenter = new Checkbox("Around Center",false);
       cbAroundCenter.addItemListener(this);
       lAroundPoint = new TextCanvas("Around a Point",100,30,2);
       lPointY = new TextCanvas(" y = ",30,30,2);
       lPointX = new TextCanvas(" x =",30,30,2);

       //reflect panel
       bpReflect = new BorderPanel(2);
       bReflect = new Button("Reflect");
       bReflect.addActionListener(this);
       // The group lets only one reflect option be selected. actionPerformed tests the options in
       // the order x, then y, then y = x.
       CheckboxGroup cbgReflect = new CheckboxGroup();
       cbXaxis = new Checkbox("across x =",cbgReflect,true);
       niXreflect = new NumInput("0",4);
       cbYaxis = new Checkbox("across y =",cbgReflect,false);
       niYreflect = new NumInput("0",4);
       cbXYaxis = new Checkbox("across y = x",cbgReflect,false);

       //Buttons
       bSquare = new Button("New Square");
       bTriangle = new Button("New Triangle");
       bParallelogram = new Button("New Parallelogram");
       bHome = new Button("Reset");
       bOriginal = new Button("Show Original");
       bSquare.addActionListener(this);
       bTriangle.addActionListener(this);
       bParallelogram.addActionListener(this);
       bHome.addActionListener(this);
       bOriginal.addActionListener(this);

		bpMore = new BorderPanel(2);
       cbOriginal = new Checkbox("Show Original Polygon",false);
       cbOriginal.addItemListener(this);
       cbShowGray = new Checkbox("Show Pre-image",true);
       cbShowGray.addItemListener(this);
       TextCanvas lMore = new TextCanvas("More Options",75,22,2);


       AboveGraphPanel = new Panel();
       AboveGraphPanel.setLayout(new HStackLayout("North"));
       AboveGraphPanel.add("West",bSquare);
       AboveGraphPanel.add("West",bParallelogram);
       AboveGraphPanel.add("West",bTriangle);

       AboveGraphPanel2 = new Panel();
       AboveGraphPanel2.setLayout(new HStackLayout("North"));
       AboveGraphPanel2.add("West",bHome);

       PointsPanel = new Panel();
       lGreenPoint = new TextCanvas("The Green Point is at (-3,3)",200,30,2);
       lYellowPoint = new TextCanvas("The Yellow Point is at (3, 3)",200, 30,2);
       lCyanPoint = new TextCanvas("The Cyan Point is at (-3,-3)",200,30,2);
       lBlackPoint = new TextCanvas("The Black Point is at (3,-3)",200,30,2);

       PointsPanel.setLayout(new StackLayout("North"));
       PointsPanel.add("Fill",lGreenPoint);
       PointsPanel.add("Fill",lYellowPoint);
       PointsPanel.add("Fill",lCyanPoint);
       PointsPanel.add("Fill",lBlackPoint);

       GraphPanel = new Panel();
       GraphPanel.setLayout(new StackLayout("North"));
	    GraphPanel.add("Fill",AboveGraphPanel);
	    GraphPanel.add("Fill",AboveGraphPanel2);
       GraphPanel.add("Center",tcGrid);
       GraphPanel.add("Fill",PointsPanel);

       //assemble the interface components.
       TransPanel1 = new Panel();
       TransPanel1.setLayout(new HStackLayout("North"));
       TransPanel1.add("West",niXtrans);
       TransPanel1.add("West",lXtrans);

       TransPanel2 = new Panel();
       TransPanel2.setLayout(new HStackLayout("North"));
       TransPanel2.add("West",niYtrans);
       TransPanel2.add("West",lYtrans);

		//add to main to translate panel
       bpTranslate.setLayout(new StackLayout("North"));
       bpTranslate.add("Fill",bTranslate);
       bpTranslate.add("Fill",TransPanel1);
       bpTranslate.add("Fill",TransPanel2);

		//varibles and such to the reflect panel

		ReflectPanel1 = new Panel();
		ReflectPanel1.setLayout(new HStackLayout("North"));
		ReflectPanel1.add("West",cbXaxis);
		ReflectPanel1.add("West",niXreflect);

		ReflectPanel2 = new Panel();
		ReflectPanel2.setLayout(new HStackLayout("North"));
		ReflectPanel2.add("West",cbYaxis);
		ReflectPanel2.add("West",niYreflect);

		ReflectPanel3 = new Panel();
		ReflectPanel3.setLayout(new HStackLayout("West"));
		ReflectPanel3.add("West",cbXYaxis);

		bpReflect.setLayout(new StackLayout("North"));
		Panel ReflectInputPanel = new Panel(new StackLayout("North"));
		ReflectInputPanel.add("Center",bReflect);
		ReflectInputPanel.add("Center",ReflectPanel1);
		ReflectInputPanel.add("Center",ReflectPanel2);
		ReflectInputPanel.add("Center",ReflectPanel3);

		Panel AxisNotePanel = new Panel(new StackLayout("North"));
		AxisNotePanel.add("Center",new TextCanvas(new String[]{"The line x = 0","is the y-axis."},100,50));
		AxisNotePanel.add("Center",new Line(Color.black,100,6,0,3,100,3,LINETHICKNESS));
		AxisNotePanel.add("Center",new TextCanvas(new String[]{"The line y = 0", "is the x-axis."},100, 50));

		Panel RP = new Panel(new HStackLayout("North"));
		RP.add("East",ReflectInputPanel);
		RP.add("West",AxisNotePanel);

		bpReflect.add(RP);

		//adding to panels for the rotate area
       RotatePanel1 = new Panel();
       RotatePanel2 = new Panel();
       RotatePanel3 = new Panel();
       RotatePanel4 = new Panel();
       RotatePanel5 = new Panel();

       RotatePanel1.setLayout(new HStackLayout("North"));
       RotatePanel1.add("West",lAroundPoint);

       RotatePanel2.setLayout(new HStackLayout("North"));
       RotatePanel2.add("West",lPointX);
       RotatePanel2.add("West",niRotateX);
       RotatePanel2.add("West",lPointY);
       RotatePanel2.add("West",niRotateY);
       RotatePanel2.add("West",lDegrees);
       RotatePanel2.add("West",niDegrees);

       RotatePanel3.setLayout(new HStackLayout("North"));
       RotatePanel3.add("West",cbAroundCenter);

       RotatePanel4.setLayout(new HStackLayout("North"));
       RotatePanel4.add("Fill",lCenterOfMass);

       bpRotate.setLayout(new StackLayout("North"));   //End
       bpRotate.add("Fill",bRotate);
       bpRotate.add("Fill",RotatePanel1);
       bpRotate.add("Fill",RotatePanel2);
       bpRotate.add("Fill",RotatePanel3);
       bpRotate.add("Fill",RotatePanel4);

		//setup of more panel
		MorePanel = new Panel();
		MorePanel.setLayout(new StackLayout("North"));
		MorePanel.add("West",lMore);
		MorePanel.add("West",cbOriginal);
		MorePanel.add("West",cbShowGray);

    	bpMore.setLayout(new StackLayout("North"));
		bpMore.add("Fill",MorePanel);

       OptionsPanel = new Panel();
       OptionsPanel.setLayout(new StackLayout("North"));
       OptionsPanel.add("Fill",bpTranslate);
       OptionsPanel.add("Fill",bpReflect);
       OptionsPanel.add("Fill",bpRotate);
       OptionsPanel.add("Fill",bpMore);

       this.setLayout(new StackLayout("North"));
       Panel MainPanel = new Panel(new HStackLayout("North"));
       MainPanel.add("West",GraphPanel);
       MainPanel.add("West",OptionsPanel);
       this.add("Center",MainPanel);
       this.add("Center",new ShodorCopyright(this));

       // The starting square repeats newSquare's placement without clearing the grid, which is
       // still empty here. It also skips the original-shape check, because showOriginal starts
       // false.
       shape=SQUARE;
       Randomnyu r = new Randomnyu();          //Create a new Randomnyu object
       shape=SQUARE;
       // halflen is half the side length, so the square spans 2*halflen units in each direction
       // around (cx, cy).
       int halflen=r.randint(2)+2;
       int cx = r.randint(MAX_X/2);
       int cy = r.randint(MAX_Y/2);
       // SECONDQUAD negates cx, THIRDQUAD negates both and FOURTHQUAD negates cy; any other
       // value keeps both positive. Corners are centre ± halflen in the order
       // lower-left, upper-left, upper-right, lower-right. Example: cx=3, cy=2, halflen=2 gives
       // (1,0), (1,4), (5,4), (5,0).
       int quad = r.randint(4);
       if (quad==SECONDQUAD) { cx*=-1; }
       else if (quad==THIRDQUAD) { cx*=-1; cy*=-1; }
       else if (quad==FOURTHQUAD) { cy*=-1; }
       pts[0] = new Point2D(cx-halflen,cy-halflen);
       pts[1] = new Point2D(cx-halflen,cy+halflen);
       pts[2] = new Point2D(cx+halflen,cy+halflen);
       pts[3] = new Point2D(cx+halflen,cy-halflen);


       // The home array itself is drawn. Each vertex is then copied into the three generations so
       // that later in-place moves leave pts unchanged.
       tcGrid.addPolygon(pts,filledRed,polygonColor,LINETHICKNESS);
       for (int i=0;i<pts.length;i++) {
           oldoldpts[i] = new Point2D(pts[i].x,pts[i].y);
           oldpts[i] = new Point2D(pts[i].x,pts[i].y);
           newpts[i] = new Point2D(pts[i].x,pts[i].y);
       }
       // Sets centroid from the new vertices before any Around Center rotation can use it.
       showCenterOfMass();

       // Puts each colored marker on its vertex. addPointSquares below does the same and also
       // writes the coordinate labels.
       for (int pi = 0; pi < pts.length; pi++) {
           tcGrid.setImageLocation(pi,newpts[pi]);
       }
       addPointSquares();
       validate();
   }//end Init


   /**
    * Dispatches a click by its source. Every input is parsed before any state changes, so a bad
    * number shows a message and leaves the shape, the totals and the grid as they were.
    */
   public void actionPerformed(ActionEvent ae) {
       //if running as an application, check for '_exit_'
       if(isApplication && MenuCreator.processExitEvent(ae)) {
           return;
       }

       if (ae.getSource()==bTranslate) {
           double xtrans;
           try {
               xtrans = niXtrans.getDouble();
           } catch (NumberFormatException nfe) {
               oops ("The number of units to translate on the X axis must be a real number.");
               return;
           }
           double ytrans;
           try {
               ytrans = niYtrans.getDouble();
           } catch (NumberFormatException nfe) {
               oops ("The number of units to translate on the Y axis must be a real number.");
               return;
           }
           // The totals are added first and taken back if the bounds check inside translate
           // rejects the move. For example, totals (2,0) and a move of (9,0) applied to a vertex
           // at x=4 put that vertex at 13, so the totals go to (11,0) and then return to (2,0).
           displacementX += xtrans;
           displacementY += ytrans;
           translate(xtrans,ytrans);
           if (Outside == 1) {
               displacementX -= xtrans;
               displacementY -= ytrans;
               // Cleared here so that the next action starts from 0. addPointSquares also resets
               // it when it starts.
               Outside = 0;
           }
       } else if (ae.getSource()==bRotate) {
           double degrees2rotate;
           if (cbAroundCenter.getState()) { //cb checked, therefore we're rotating around the center
               try {
                   degrees2rotate = niDegrees.getDouble();
               } catch (NumberFormatException nfe) {
                   oops ("The number of degrees must be a real number.");
                   return;
               }
               NetDegrees+=degrees2rotate;
               // Keeps the net angle strictly between -360 and 360. For example, a net of 300 plus
               // a rotation of 100 gives 400, which becomes 40.
               while (NetDegrees>=360) { NetDegrees -= 360; }
               while (NetDegrees<=-360) { NetDegrees += 360; }
               rotateCenter(degrees2rotate);
               // For a rolled-back rotation, the angle is taken back out and any negative result
               // is raised by 360. A rejected 90 after a net of 0 returns to 0, but a rejected 90
               // after a net of -30 leaves 330.
               if (Outside == 1) { NetDegrees -= degrees2rotate; while (NetDegrees < 0) { NetDegrees = 360 + NetDegrees; } Outside = 0; }
               tcGrid.updateAll();
               return;
           } else { //Rotate around a point
               // This branch runs only when Around Center is unchecked, so the pivot comes from
               // the x and y fields the user typed.
               double cx;
               double cy;
               try {
                   degrees2rotate = niDegrees.getDouble();
               } catch (NumberFormatException nfe) {
                   oops ("The number of degrees must be a real number.");
                   return;
               }
               try {
                   cx = niRotateX.getDouble();
               } catch (NumberFormatException nfe) {
                   oops ("The X coordinate must be a real number.");
                   return;
               }
               try {
                   cy = niRotateY.getDouble();
               } catch (NumberFormatException nfe) {
                   oops ("The Y coordinate must be a real number.");
                   return;
               }
               NetDegrees+=degrees2rotate;
               while (NetDegrees>=360) { NetDegrees -= 360; }
               while (NetDegrees<=-360) { NetDegrees += 360; }
               rotatePoint(cx,cy,degrees2rotate);
               if (Outside == 1) { NetDegrees -= degrees2rotate; while (NetDegrees < 0) { NetDegrees = 360 + NetDegrees; } Outside = 0; }
               tcGrid.updateAll();
               return;
           }
        } else if (ae.getSource()==bReflect) {
            double reflectx;
            double reflecty;
            // cbXaxis stands for the vertical line x = a and changes only x coordinates. cbYaxis
            // stands for the line y = a and changes only y coordinates.
            if (cbXaxis.getState()) {
                try {
                    reflectx = niXreflect.getDouble();
                } catch (NumberFormatException nfe) {
                    oops ("The equation of the line to reflect across must be in the form x = a, where a is a real number.");
                    return;
                }
                reflectXaxis(reflectx);
            } else if (cbYaxis.getState()) {
                try {
                    reflecty = niYreflect.getDouble();
                } catch (NumberFormatException nfe) {
                    oops ("The equation of the line to reflect across must be in the form y = a, where a is a real number.");
                    return;
                }
                reflectYaxis(reflecty);
            } else if (cbXYaxis.getState()) {
                // The mirror across y = x needs no number, so no input is read.
                reflectXYaxis();
            }

        } else if (ae.getSource()==bSquare) {
            // A new shape restarts the running totals.
            displacementX = 0;
            displacementY = 0;
            NetDegrees = 0;
            newSquare();
        } else if (ae.getSource()==bTriangle) {
            displacementX = 0;
            displacementY = 0;
            NetDegrees = 0;
            int halflen;
            int apexY;
            int baseCenterX;
            int quad; //quadrant;
            int baseY = 0;
            tcGrid.removeAllPolygons();
            Randomnyu r2 = new Randomnyu();          //Create a new Randomnyu object
            shape = TRIANGLE;
            // Random sizes before signs are applied. halflen is half the base length, baseCenterX
            // is the base's horizontal center, baseY is the base height and apexY is the apex
            // height.
            halflen=r2.randint(3)+2;
            apexY = r2.randint(4)+2;
            baseCenterX = r2.randint(4)+2;
            baseY = r2.randint(3);
            // The values are drawn again until apexY and baseY differ by at least 2, so the
            // triangle is not too flat before signs are applied.
            while (apexY == baseY || apexY == baseY+1 || apexY == baseY-1) {
                halflen=r2.randint(3)+2;
                apexY = r2.randint(4)+2;
                baseCenterX = r2.randint(4)+2;
                baseY = r2.randint(3);
            }
            // Draws 0 to 3 negate the base center, the base height or the apex height as listed
            // below. Any other draw keeps the values as they are.
            quad = r2.randint(5);

            if (quad==0) { baseCenterX*=-1; }
            else if (quad==1) { baseCenterX*=-1; baseY*=-1; }
            else if (quad==2) { apexY*=-1; }
            else if (quad==3) { apexY*=-1; baseCenterX*=-1; }
            // Example: baseCenterX=3, halflen=2, baseY=1, apexY=4 gives a base from (1,1) to (5,1)
            // and an apex at (1+k, 4), where k is the last random draw.
            tripts[0] = new Point2D(baseCenterX-halflen,baseY);
            tripts[1] = new Point2D(baseCenterX+halflen,baseY);
            tripts[2] = new Point2D(baseCenterX+r2.randint(5)-2,apexY);

            tcGrid.addPolygon(tripts,filledRed,polygonColor,LINETHICKNESS);
						// With the original shown, the home triangle is drawn in blue over the
						// current one, which starts in the same place.
						if (showOriginal) { tcGrid.addPolygon(tripts,filledOriginal,originalColor,LINETHICKNESS); }
            // Each generation gets its own copies of the home vertices so that in-place moves
            // never reach tripts.
            for (int s=0;s<tripts.length;s++) {
								trioldoldpts[s] = new Point2D(tripts[s].x,tripts[s].y);
               trioldpts[s] = new Point2D(tripts[s].x,tripts[s].y);
               trinewpts[s] = new Point2D(tripts[s].x,tripts[s].y);
           }
	       showCenterOfMass();
           for (int pi = 0; pi < tripts.length; pi++) {
		 			tcGrid.setImageLocation(pi,trinewpts[pi]);
	       }
           // A triangle uses only three markers, so the fourth is moved to (20,20), outside the
           // ±10 window.
           tcGrid.setImageLocation(tripts.length,new Point2D(20,20));

	       addPointSquares();
           tcGrid.updateAll();
           return;
       } else if (ae.getSource()==bParallelogram) {
           displacementX = 0;
           displacementY = 0;
           NetDegrees = 0;
           tcGrid.removeAllPolygons();
           // Graph labels are also cleared before the parallelogram is built.
           tcGrid.removeAllGraphLabels();
           newPara();
           // pts[1].x equals pts[2].x exactly when shiftx1 equals shiftx2, which gives a
           // rectangle, so newPara runs again until the two shifts differ.
           while (pts[1].x==pts[2].x) {
               newPara();
           }
           // newPara leaves shape as SQUARE, so the parallelogram uses the four-point arrays from
           // here on.
           tcGrid.addPolygon(pts,filledRed,polygonColor,LINETHICKNESS);
           if (showOriginal) { tcGrid.addPolygon(pts,filledOriginal,originalColor,LINETHICKNESS); }

           for (int pi=0;pi<pts.length;pi++) {
               oldoldpts[pi] = new Point2D(pts[pi].x,pts[pi].y);
               oldpts[pi] = new Point2D(pts[pi].x,pts[pi].y);
               newpts[pi] = new Point2D(pts[pi].x,pts[pi].y);
           }
           showCenterOfMass();
           for (int pi = 0; pi < pts.length; pi++) {
               tcGrid.setImageLocation(pi,newpts[pi]);
           }
           addPointSquares();
           tcGrid.updateAll();
           return;
       } else if (ae.getSource()==bHome) {
           displacementX = 0;
           displacementY = 0;
           NetDegrees = 0;
           goHome();
           return;
       }

   }//end actionPerformed()

	/**
	 * Routes checkbox changes. The two display boxes return early, so only a cbAroundCenter change
	 * reaches the last test.
	 */
	public void itemStateChanged(ItemEvent ie){
		if (ie.getSource()==cbOriginal) { //Show original shape Checkbox.
            showOriginal();
           return;
       } else if (ie.getSource()==cbShowGray) { //Show pre-image Checkbox.
		  // Flipped before showGray because showGray reads the flag to decide whether to draw the
		  // pre-image.
		  showTrace = !showTrace;
          showGray();
          return;
      }
		if (ie.getSource()==cbAroundCenter) {
			if (cbAroundCenter.getState()) {
				niRotateX.setEnabled(false);
				niRotateY.setEnabled(false);
				// Fills the locked pivot fields with the centroid rounded to decPlaces.
				// showCenterOfMass keeps refreshing them while the box stays checked.
				niRotateX.setText(StrLib.round2(centroid.x, decPlaces));
				niRotateY.setText(StrLib.round2(centroid.y, decPlaces));
			} else {
				// Unchecking unlocks the fields but leaves the centroid values in them as the
				// starting pivot.
				niRotateX.setEnabled(true);
				niRotateY.setEnabled(true);
		  }
		}
	}

   /**
    * Rebuilds the grid from the current flags: the pre-image if showTrace is set, then the current
    * polygon, then the home shape if showOriginal is set. No vertex moves here, so the generations
    * stay as they are.
    */
   public void showGray() {
      tcGrid.removeAllPolygons();
      if (shape != TRIANGLE) {
				 if (showTrace) { tcGrid.addPolygon(oldpts,filledGray,traceColor,LINETHICKNESS); }
               tcGrid.addPolygon(newpts,filledRed,polygonColor,LINETHICKNESS);
						 if (showOriginal) { tcGrid.addPolygon(pts,filledRed,originalColor,LINETHICKNESS); }
			   }
      if (shape == TRIANGLE) {
              if (showTrace) { tcGrid.addPolygon(trioldpts,filledGray,traceColor,LINETHICKNESS); }
               tcGrid.addPolygon(trinewpts,filledRed,polygonColor,LINETHICKNESS);
						 if (showOriginal) { tcGrid.addPolygon(tripts,filledRed,originalColor,LINETHICKNESS); }
			  }
      showCenterOfMass();
      addPointSquares();
	   tcGrid.updateAll();
	   return;
   }

   /**
    * Toggles the home shape. Turning it on only adds the blue polygon over what is already drawn,
    * while turning it off clears the grid and rebuilds it without the home shape. The flag flips
    * after the branch, so the branch sees the state from before this change.
    */
   public void showOriginal() {
      if (!showOriginal) {
	  		if (shape!=TRIANGLE) { tcGrid.addPolygon(pts,filledOriginal,originalColor,LINETHICKNESS); }
	  		if (shape == TRIANGLE) { tcGrid.addPolygon(tripts,filledOriginal,originalColor,LINETHICKNESS); }
      } else {
	  		tcGrid.removeAllPolygons();
	  		if (shape!=TRIANGLE) {
				  if (showTrace) { tcGrid.addPolygon(oldpts,filledGray,traceColor,LINETHICKNESS); }
	  			  	tcGrid.addPolygon(newpts,filledRed,polygonColor,LINETHICKNESS);
      			}
	  		else {
				  if (showTrace) { tcGrid.addPolygon(trioldpts,filledGray,traceColor,LINETHICKNESS); }
	  			  	tcGrid.addPolygon(trinewpts,filledRed,polygonColor,LINETHICKNESS);
      			}
      }
      showOriginal = !showOriginal;
      showCenterOfMass();
      addPointSquares();
      tcGrid.updateAll();
      return;
   }

   /**
    * Moves the current polygon by (deltaX, deltaY). The generations shift first, oldoldpts taking
    * oldpts and oldpts taking newpts, so addPointSquares can restore both if the result leaves the
    * grid.
    */
   public void translate(double deltaX, double deltaY) {
       tcGrid.removeAllPolygons();

       if (shape!=TRIANGLE) {
           for (int j=0;j<oldpts.length;j++) {
               // Coordinates are copied into existing point objects, so each array keeps its own
               // points and no two arrays share one.
               oldoldpts[j].x = oldpts[j].x;
               oldoldpts[j].y = oldpts[j].y;
           }

           //put newpoints to oldpoints
           for (int j=0;j<oldpts.length;j++){
               oldpts[j].x = newpts[j].x;
               oldpts[j].y = newpts[j].y;
           }

           //move each point to a new place based on input values
           for (int j=0;j<oldpts.length;j++){
               // For example, a vertex at (1,2) moved by (3,-1) ends at (4,1).
               newpts[j].x=oldpts[j].x+deltaX;
               newpts[j].y=oldpts[j].y+deltaY;
           }
				   if (showTrace) { tcGrid.addPolygon(oldpts,filledGray,traceColor,LINETHICKNESS); }
					if (showOriginal) { tcGrid.addPolygon(pts,filledRed,originalColor,LINETHICKNESS); }
	  				tcGrid.addPolygon(newpts,filledRed,polygonColor,LINETHICKNESS);
       }//end Square

       if (shape==TRIANGLE) {

			   for (int j=0;j<trioldpts.length;j++) {
					trioldoldpts[j].x = trioldpts[j].x;
					trioldoldpts[j].y = trioldpts[j].y;
				}
	       //put newpoints to oldpoints
				 for (int j=0;j<trinewpts.length;j++){
	           trioldpts[j].x = trinewpts[j].x;
	           trioldpts[j].y = trinewpts[j].y;
	       }

		  //move each point to a new place based on input values
	       for (int j=0;j<trioldpts.length;j++){
	           trinewpts[j].x=trioldpts[j].x+deltaX;
	           trinewpts[j].y=trioldpts[j].y+deltaY;
	       }
		   if (showTrace) { tcGrid.addPolygon(trioldpts,filledGray,traceColor,LINETHICKNESS); }
	  				tcGrid.addPolygon(trinewpts,filledRed,polygonColor,LINETHICKNESS);
			   if (showOriginal) { tcGrid.addPolygon(tripts,filledOriginal,originalColor,LINETHICKNESS); }
       }//end triangle
       // The centroid is computed before the bounds check. If addPointSquares rolls the move back,
       // it recomputes the centroid for the restored vertices.
       showCenterOfMass();
       addPointSquares();
       tcGrid.updateAll();
   }//end translate


   /**
    * Mirrors the current polygon across the vertical line x = reflectline, changing only x. The
    * same generation shift as in translate comes first, so a rejected reflection can be undone.
    */
   public void reflectXaxis(double reflectline) {
       tcGrid.removeAllPolygons();
       if (shape != TRIANGLE) {
           for (int j=0;j<oldpts.length;j++) {
               oldoldpts[j].x = oldpts[j].x;
               oldoldpts[j].y = oldpts[j].y;
           }
           for (int j=0;j<oldpts.length;j++) {
               oldpts[j].x = newpts[j].x;
               oldpts[j].y = newpts[j].y;
           }
			  for (int j=0;j<newpts.length;j++) {
				      // Computes 2a - x, which keeps the distance to the line and swaps sides. For
				      // example, a = 1 sends x = 4 to -2, and a vertex on the line stays where it
				      // is.
				      newpts[j].x = (newpts[j].x*-1)+(2*reflectline);
           }
      }
	   if (shape == TRIANGLE) {
          for (int j=0;j<trioldpts.length;j++) {
               trioldoldpts[j].x = trioldpts[j].x;
               trioldoldpts[j].y = trioldpts[j].y;
           }
           for (int j=0;j<trioldpts.length;j++) {
                      trioldpts[j].x = trinewpts[j].x;
                      trioldpts[j].y = trinewpts[j].y;
           }
           for (int j=0;j<trinewpts.length;j++) {
               trinewpts[j].x =(trinewpts[j].x*-1)+(2*reflectline);

           }//end forloop
       }//end triangle
		 if (shape != TRIANGLE) {
				 tcGrid.addPolygon(newpts,filledRed,polygonColor,LINETHICKNESS);
				 if (showTrace) { tcGrid.addPolygon(oldpts,filledGray,traceColor,LINETHICKNESS); }
				 if (showOriginal) { tcGrid.addPolygon(pts,filledRed,originalColor,LINETHICKNESS); }
         showCenterOfMass();
		   addPointSquares();
         tcGrid.updateAll();
	   }
       if (shape == TRIANGLE) {
           tcGrid.addPolygon(trinewpts,filledRed,polygonColor,LINETHICKNESS);
					 if (showTrace) { tcGrid.addPolygon(trioldpts,filledGray,traceColor,LINETHICKNESS); }
					 if (showOriginal) { tcGrid.addPolygon(tripts,filledRed,originalColor,LINETHICKNESS); }
           showCenterOfMass();
		   addPointSquares();
           tcGrid.updateAll();
	   }

   }//end reflectXaxis

   /**
    * Mirrors the current polygon across the horizontal line y = reflectline, changing only y,
    * after the usual generation shift.
    */
   public void reflectYaxis(double reflectline) {
       tcGrid.removeAllPolygons();
	   if (shape != TRIANGLE) {
           for (int j=0;j<oldpts.length;j++) {
               oldoldpts[j].x = oldpts[j].x;
               oldoldpts[j].y = oldpts[j].y;
           }//end forloop
           for (int j=0;j<newpts.length;j++) {
               oldpts[j].x = newpts[j].x;
               oldpts[j].y = newpts[j].y;
           }//end forloop
           for (int j=0;j<newpts.length;j++) {
               // Computes 2a - y. For example, a = -2 sends y = 3 to -7.
               newpts[j].y =(newpts[j].y*-1)+(2*reflectline);
           }//end forloop
       }
       if (shape == TRIANGLE) {
		   for (int j=0;j<trioldpts.length;j++) {
               trioldoldpts[j].x = trioldpts[j].x;
               trioldoldpts[j].y = trioldpts[j].y;
           }//end forloop
           for (int j=0;j<trinewpts.length;j++) {
               trioldpts[j].x = trinewpts[j].x;
               trioldpts[j].y = trinewpts[j].y;
           }//end forloop
           for (int j=0;j<trinewpts.length;j++) {
               trinewpts[j].y =(trinewpts[j].y*-1)+(2*reflectline);

           }//end forloop
       }//end triangle

			  if (shape != TRIANGLE) {
					if (showTrace) { tcGrid.addPolygon(oldpts,filledGray,traceColor,LINETHICKNESS); }
					if (showOriginal) { tcGrid.addPolygon(pts,filledRed,originalColor,LINETHICKNESS); }
					tcGrid.addPolygon(newpts,filledRed,polygonColor,LINETHICKNESS);
      			}
	  		if (shape == TRIANGLE) {
					if (showTrace) { tcGrid.addPolygon(trioldpts,filledGray,traceColor,LINETHICKNESS); }
					tcGrid.addPolygon(trinewpts,filledRed,polygonColor,LINETHICKNESS);
					if (showOriginal) { tcGrid.addPolygon(tripts,filledRed,originalColor,LINETHICKNESS); }
				}
        showCenterOfMass();
		  addPointSquares();
        tcGrid.updateAll();
   }//end reflect Y axis

   /**
    * Mirrors the current polygon across the line y = x by swapping each vertex's coordinates, so
    * (2,5) becomes (5,2). The generation shift comes first, as in the other moves.
    */
   public void reflectXYaxis() {
       tcGrid.removeAllPolygons();
		 // Temporary copies of the coordinates. Without them, writing x first would lose the value
		 // that y needs.
		 double newXvals[] = new double[newpts.length], newYvals[] = new double[newpts.length];
		 double triXvals[] = new double[trinewpts.length],triYvals[] = new double[trinewpts.length];

       if (shape != TRIANGLE) {
           for (int j=0;j<oldpts.length;j++) {
               oldoldpts[j].x = oldpts[j].x;
               oldoldpts[j].y = oldpts[j].y;
           }
           for (int j=0;j<newpts.length;j++) {
               oldpts[j].x = newpts[j].x;
               oldpts[j].y = newpts[j].y;
           }
       }
	   if (shape == TRIANGLE) {
		   for (int j=0;j<trioldpts.length;j++) {
               trioldoldpts[j].x = trioldpts[j].x;
               trioldoldpts[j].y = trioldpts[j].y;
           }

           for (int j=0;j<trinewpts.length;j++) {
               trioldpts[j].x = trinewpts[j].x;
               trioldpts[j].y = trinewpts[j].y;
           }
       }

	   if (shape != TRIANGLE) {
		   for (int j=0;j<newpts.length;j++) {
			  newXvals[j] = newpts[j].x;
			  newYvals[j] = newpts[j].y;
		   }
		  for (int j=0;j<newpts.length;j++) {
					  newpts[j].x = newYvals[j];
					  newpts[j].y = newXvals[j];
		   }
			  if (showTrace) { tcGrid.addPolygon(oldpts,filledGray,traceColor,LINETHICKNESS); }
	  		  tcGrid.addPolygon(newpts,filledRed,polygonColor,LINETHICKNESS);
			  if (showOriginal) { tcGrid.addPolygon(pts,filledRed,originalColor,LINETHICKNESS); }
     }
	  if (shape==TRIANGLE) {
		   for (int j=0;j<trinewpts.length;j++) {
			  triXvals[j] = trinewpts[j].x;
			  triYvals[j] = trinewpts[j].y;
		   }

			  		for (int j=0;j<trinewpts.length;j++) {
			   trinewpts[j].x = triYvals[j];
			   trinewpts[j].y = triXvals[j];
		   }
			if (showTrace) { tcGrid.addPolygon(trioldpts,filledGray,traceColor,LINETHICKNESS); }
					tcGrid.addPolygon(trinewpts,filledRed,polygonColor,LINETHICKNESS);
			if (showOriginal) { tcGrid.addPolygon(tripts,filledRed,originalColor,LINETHICKNESS); }
     }
        showCenterOfMass();
        addPointSquares();
        tcGrid.updateAll();
   }//end reflect XY axis

   /**
    * Rotates the current polygon by degrees about centroid, which showCenterOfMass last set from
    * these same vertices. The coordinates returned by rotatePolygon are copied into the existing
    * point objects, so the generations keep separate objects.
    */
   public void rotateCenter(double degrees) {
       tcGrid.removeAllPolygons();
       if (shape != TRIANGLE) {
           for (int j=0;j<oldpts.length;j++) {
               oldoldpts[j].x = oldpts[j].x;
               oldoldpts[j].y = oldpts[j].y;
           }
           for (int j=0;j<newpts.length;j++) {
               oldpts[j].x = newpts[j].x;
               oldpts[j].y = newpts[j].y;
           }
           Point2D newpoly[] = PolygonUtils.rotatePolygon(newpts,degrees,centroid,false);
           for (int j=0;j<newpts.length;j++) {
               newpts[j].x = newpoly[j].x;
               newpts[j].y = newpoly[j].y;
           }
           if (showTrace) { tcGrid.addPolygon(oldpts,filledGray,traceColor,LINETHICKNESS); }
					 tcGrid.addPolygon(newpts,filledRed,polygonColor,LINETHICKNESS);
					 if (showOriginal) { tcGrid.addPolygon(pts,filledOriginal,originalColor,LINETHICKNESS); }
      }
      if (shape == TRIANGLE) {
               for (int j=0;j<trioldpts.length;j++) {
               trioldoldpts[j].x = trioldpts[j].x;
               trioldoldpts[j].y = trioldpts[j].y;
           }
           for (int j=0;j<trinewpts.length;j++) {
               trioldpts[j].x = trinewpts[j].x;
               trioldpts[j].y = trinewpts[j].y;
           }

           Point2D newtri[] = PolygonUtils.rotatePolygon(trinewpts,degrees,centroid,false);
           for (int j=0;j<trinewpts.length;j++) {
               trinewpts[j].x = newtri[j].x;
               trinewpts[j].y = newtri[j].y;
           }//end forloop

        if (showTrace) { tcGrid.addPolygon(trioldpts,filledGray,traceColor,LINETHICKNESS); }
				tcGrid.addPolygon(trinewpts,filledRed,polygonColor,LINETHICKNESS);
		 if (showOriginal) { tcGrid.addPolygon(tripts,filledOriginal,originalColor,LINETHICKNESS); }
	   }//end triangle
        showCenterOfMass();
        addPointSquares();
        tcGrid.updateAll();

   }//end rotate center

   /**
    * Works like rotateCenter but pivots on (xcoord, ycoord), taken from the user's fields, after
    * the same generation shift.
    */
   public void rotatePoint(double xcoord, double ycoord, double degrees) {
       tcGrid.removeAllPolygons();
       Point2D pivot = new Point2D(xcoord,ycoord);
       if (shape != TRIANGLE) {
           for (int j=0;j<oldpts.length;j++) {
               oldoldpts[j].x = oldpts[j].x;
               oldoldpts[j].y = oldpts[j].y;
           }
           for (int j=0;j<newpts.length;j++) {
               oldpts[j].x = newpts[j].x;
               oldpts[j].y = newpts[j].y;
           }
           Point2D newpoly[] = PolygonUtils.rotatePolygon(newpts,degrees,pivot,false);
           for (int j=0;j<newpts.length;j++) {
               newpts[j].x = newpoly[j].x;
               newpts[j].y = newpoly[j].y;
           }
           if (showTrace) { tcGrid.addPolygon(oldpts,filledGray,traceColor,LINETHICKNESS); }
					 tcGrid.addPolygon(newpts,filledRed,polygonColor,LINETHICKNESS);
					 if (showOriginal) { tcGrid.addPolygon(pts,filledOriginal,originalColor,LINETHICKNESS); }
      }
      if (shape == TRIANGLE) {
               for (int j=0;j<trioldpts.length;j++) {
               trioldoldpts[j].x = trioldpts[j].x;
               trioldoldpts[j].y = trioldpts[j].y;
           }
           for (int j=0;j<trinewpts.length;j++) {
               trioldpts[j].x = trinewpts[j].x;
               trioldpts[j].y = trinewpts[j].y;
           }//end forloop
           Point2D newtri[] = PolygonUtils.rotatePolygon(trinewpts,degrees,pivot,false);
           for (int j=0;j<trinewpts.length;j++) {
               trinewpts[j].x = newtri[j].x;
               trinewpts[j].y = newtri[j].y;
           }
           if (showTrace) { tcGrid.addPolygon(trioldpts,filledGray,traceColor,LINETHICKNESS); }
					 tcGrid.addPolygon(trinewpts,filledRed,polygonColor,LINETHICKNESS);
					 if (showOriginal) { tcGrid.addPolygon(tripts,filledOriginal,originalColor,LINETHICKNESS); }
	  }//end Triangle
        showCenterOfMass();
        addPointSquares();
        tcGrid.updateAll();
   }//end rotatePoint

   /**
    * Resets all three generations to the home shape, so the pre-image sits on top of the current
    * shape. A move rejected right after a reset therefore returns to the home position.
    */
   public void goHome() {
       tcGrid.removeAllPolygons();
       if (shape != TRIANGLE) {
           for (int j=0;j<pts.length;j++) {
		 				newpts[j].x=pts[j].x;
		 				newpts[j].y=pts[j].y;
		 				oldpts[j].x=pts[j].x;
		 				oldpts[j].y=pts[j].y;
		 				oldoldpts[j].x=pts[j].x;
		 				oldoldpts[j].y=pts[j].y;
           }//end forloop
           tcGrid.addPolygon(newpts,filledRed,polygonColor,LINETHICKNESS);
					 if (showOriginal) { tcGrid.addPolygon(pts,filledOriginal,originalColor,LINETHICKNESS); }
       }
       if (shape == TRIANGLE) {
               for (int j=0;j<tripts.length;j++) {
		 				trinewpts[j].x=tripts[j].x;
		 				trinewpts[j].y=tripts[j].y;
		 				trioldpts[j].x=tripts[j].x;
		 				trioldpts[j].y=tripts[j].y;
		 				trioldoldpts[j].x=tripts[j].x;
		 				trioldoldpts[j].y=tripts[j].y;
 		  			tcGrid.addPolygon(trinewpts,filledRed,polygonColor,LINETHICKNESS);
			  		  if (showOriginal) { tcGrid.addPolygon(tripts,filledOriginal,originalColor,LINETHICKNESS); }
            	  }//end forloop
           }//end triangle
       showCenterOfMass();

       addPointSquares();
       tcGrid.updateAll();
   }//end Home

   /**
    * Builds a new random square in pts, places it as in init and gives each generation fresh
    * copies of its corners.
    */
   public void newSquare() {
       tcGrid.removeAllPolygons();
       Randomnyu r = new Randomnyu();          //Create a new Randomnyu object
       shape=SQUARE;
       // For example, halflen 3 with a center of (-2,4) gives corners from (-5,1) to (1,7).
       int halflen=r.randint(2)+2;
       int cx = r.randint(MAX_X/2);
       int cy = r.randint(MAX_Y/2);
       // Same placement as in init: SECONDQUAD negates cx, THIRDQUAD negates both, FOURTHQUAD
       // negates cy, and any other value leaves both positive.
       int quad = r.randint(4);
       if (quad==SECONDQUAD) { cx*=-1; }
       else if (quad==THIRDQUAD) { cx*=-1; cy*=-1; }
       else if (quad==FOURTHQUAD) { cy*=-1; }
       pts[0] = new Point2D(cx-halflen,cy-halflen);
       pts[1] = new Point2D(cx-halflen,cy+halflen);
       pts[2] = new Point2D(cx+halflen,cy+halflen);
       pts[3] = new Point2D(cx+halflen,cy-halflen);
       tcGrid.addPolygon(pts,filledRed,polygonColor,LINETHICKNESS);

 	   if (showOriginal) { tcGrid.addPolygon(pts,filledOriginal,originalColor,LINETHICKNESS); }

				for (int n=0;n<pts.length;n++) {
					newpts[n] = new Point2D(pts[n].x,pts[n].y);
					oldpts[n] = new Point2D(pts[n].x,pts[n].y);
					oldoldpts[n] = new Point2D(pts[n].x,pts[n].y);
		 }
	      showCenterOfMass();
			for (int pi = 0; pi < pts.length; pi++) {
              tcGrid.setImageLocation(pi,newpts[pi]);
          }

		  addPointSquares();
      tcGrid.updateAll();
   }//end newSquare

   /**
    * Fills pts with a random parallelogram whose top and bottom edges are horizontal, each 2*width
    * long and 2*height apart, with a slant of shiftx1 - shiftx2. It only builds pts: the caller
    * clears the grid, retries if the result is a rectangle, copies pts into the generations and
    * draws it.
    */
   public void newPara() {
       Randomnyu r = new Randomnyu();          //Create a new Randomnyu object
       shape=SQUARE;
       int height=r.randint(2)+2;//adding 2 because we don't want the height to be too small.
       int width=r.randint(2)+2;//same as above
       // Subtracting MAX_Y/2 lets the center fall below the x axis as well as above it.
       int cy = r.randint(MAX_Y)-MAX_Y/2;//center point y
       int cx = r.randint(MAX_X)-2;//center point x
       int shiftx1 = r.randint(2)+cx;
       int shiftx2 = r.randint(2)+cx;

       // For example, cx=1, cy=0, height=2, width=2, shiftx1=2 and shiftx2=1 give (2,2), (-2,2),
       // (-3,-2) and (1,-2).
       pts[0] = new Point2D(shiftx1,cy+height);
       pts[1] = new Point2D(shiftx1-2*width,cy+height);
       pts[2] = new Point2D(shiftx2-2*width,cy-height);
       pts[3] = new Point2D(shiftx2,cy-height);
   }//end newPara

   /**
    * Computes the current polygon's center of mass in window coordinates and converts it back to
    * logical ones. It then updates the label and, if Around Center is checked, the pivot fields.
    * translate_point gives integer window points, so the result is only as precise as one pixel
    * step.
    */
   public void showCenterOfMass() {
		Point midpoint=new Point();
		Point[] windowpoints=null;
	   if (shape != TRIANGLE) {
	       windowpoints = new Point[newpts.length];
		   int[] xpoints = new int[windowpoints.length];
	       int[] ypoints = new int[windowpoints.length];
	       for (int i=0;i<windowpoints.length;i++) {
	           windowpoints[i] = tcGrid.translate_point(newpts[i].x,newpts[i].y);
	           xpoints[i]=windowpoints[i].x;
	           ypoints[i]=windowpoints[i].y;
	       }//end forloop
	       // java.awt.Polygon takes separate int arrays for x and y, which are filled from the
	       // window points above.
	       Polygon tmp_poly = new Polygon(xpoints,ypoints,windowpoints.length);
	       //now convert the physical values back to logical points
	       midpoint = PolygonUtils.polygonCenterOfMass(tmp_poly);
	       centroid = tcGrid.phys2log(midpoint.x,midpoint.y);
        }
	    if (shape == TRIANGLE) {
	        windowpoints = new Point[trinewpts.length];
		    int[] xpoints = new int[windowpoints.length];
	        int[] ypoints = new int[windowpoints.length];
	        for (int i=0;i<windowpoints.length;i++) {
	           windowpoints[i] = tcGrid.translate_point(trinewpts[i].x,trinewpts[i].y);
	           xpoints[i]=windowpoints[i].x;
	           ypoints[i]=windowpoints[i].y;
	        }//end forloop
	        Polygon tmp_poly = new Polygon(xpoints,ypoints,windowpoints.length);
	        //now convert the physical values back to logical points
	        midpoint = PolygonUtils.polygonCenterOfMass(tmp_poly);
	        centroid = tcGrid.phys2log(midpoint.x,midpoint.y);
        }//end Triangle
        lCenterOfMass.setText("Center of Mass: ("+StrLib.round2(centroid.x,decPlaces)+","+StrLib.round2(centroid.y,decPlaces)+")");

		// Keeps the locked pivot fields following the centroid after each move.
		if (cbAroundCenter.getState()) { //Rotate around center
			niRotateX.setText(StrLib.round2(centroid.x, decPlaces));
			niRotateY.setText(StrLib.round2(centroid.y, decPlaces));
		}
		return;
   }

   /**
    * Checks the latest move and then refreshes the markers and labels. At the first vertex outside
    * ±10, it shows one error, stops scanning, sets Outside to 1 and moves the generations back one
    * step. That undo is exact only because each move shifted the generations before computing.
    */
   public void addPointSquares() {
	   //checks for points outside of the graph, moves the point images and updates the point labels
       String MinMaxError = "The translation or rotation moves the polygon off of the grid. Please select another translation or rotation.";
       // Reset at the start so that a 1 left by an earlier rollback does not carry over.
       Outside = 0;
       if (shape!=TRIANGLE) {
           for (int i=0;i<newpts.length;i++) {
               // The bounds are inclusive, so a vertex exactly at 10 or -10 is accepted.
               if (newpts[i].x >MAX_X || newpts[i].x < MIN_X || newpts[i].y > MAX_Y || newpts[i].y<MIN_Y) {
                   oops(MinMaxError);
                   // Setting i to the length ends the scan after this pass, so the rollback runs
                   // once even when several vertices are outside.
                   i=newpts.length;
                   Outside = 1;
                   for (int j=0;j<newpts.length;j++) {
                       newpts[j].x = oldpts[j].x;
                       newpts[j].y = oldpts[j].y;
                       // oldoldpts itself is left as it is, so a second rollback in a row would
                       // restore the same step again.
                       oldpts[j].x = oldoldpts[j].x;
                       oldpts[j].y = oldoldpts[j].y;
                   }//end forloop
               }
           }//end forloop
       }
       if (shape == TRIANGLE) {
              for (int i=0;i<trinewpts.length;i++) {
               if (trinewpts[i].x >MAX_X || trinewpts[i].x < MIN_X || trinewpts[i].y > MAX_Y || trinewpts[i].y<MIN_Y) {
                   oops(MinMaxError);
                   i=trinewpts.length;
                   Outside = 1;
                   for (int f=0;f<trinewpts.length;f++) {
                       trinewpts[f].x = trioldpts[f].x;
                       trinewpts[f].y = trioldpts[f].y;
                       trioldpts[f].x = trioldoldpts[f].x;
                       trioldpts[f].y = trioldoldpts[f].y;
                   }//end forloop
               }
           }//end forloop
       }
       // The centroid was computed for the rejected position, so it is computed again for the
       // restored one.
       if (Outside == 1) { showCenterOfMass(); } //the centre of the shape where it stayed

		 // Markers follow the same index order as the labels below: 0 cyan, 1 green, 2 yellow, 3
		 // black.
		 if (shape != TRIANGLE) { for (int pi=0;pi<pts.length;pi++) { tcGrid.setImageLocation(pi,newpts[pi]); } }
	     else { for (int pi=0;pi<tripts.length;pi++) { tcGrid.setImageLocation(pi,trinewpts[pi]); } }

	     if (shape!=TRIANGLE) {
			lGreenPoint.setText("Green Point is at ("+StrLib.round2(newpts[1].x,decPlaces)+","+StrLib.round2(newpts[1].y,decPlaces)+")    ");
			lYellowPoint.setText("Yellow Point is at ("+StrLib.round2(newpts[2].x,decPlaces)+","+StrLib.round2(newpts[2].y,decPlaces)+")    ");
			lCyanPoint.setText("Cyan Point is at ("+StrLib.round2(newpts[0].x,decPlaces)+","+StrLib.round2(newpts[0].y,decPlaces)+")    ");
			lBlackPoint.setText("Black Point is at ("+StrLib.round2(newpts[3].x,decPlaces)+","+StrLib.round2(newpts[3].y,decPlaces)+")    ");
		 }

		  if (shape==TRIANGLE) {
			//Points for a Triangle, should only have three
			lGreenPoint.setText("Green Point is at ("+StrLib.round2(trinewpts[1].x,decPlaces)+","+StrLib.round2(trinewpts[1].y,decPlaces)+")");
			lYellowPoint.setText("Yellow Point is at ("+StrLib.round2(trinewpts[2].x,decPlaces)+","+StrLib.round2(trinewpts[2].y,decPlaces)+")");
			lCyanPoint.setText("Cyan Point is at ("+StrLib.round2(trinewpts[0].x,decPlaces)+","+StrLib.round2(trinewpts[0].y,decPlaces)+")");
		 	// A triangle has no fourth vertex, so the black label is blanked.
		 	lBlackPoint.setText(" ");
		 }

       return;
   }//end addPointSquares

   //simple way to show pop-up message window
   public void oops(String msgtxt) {
       //See if the MessageWindow is already showing.
       if (msg != null && msg.isShowing()) {
           //Do not show the MessageWindow
       } else {
           // Only one message window is shown at a time. While one is showing, a new message is
           // dropped rather than queued.
           msg = new MsgWindow(MsgWindow.getFrame(getParent()),"Error",msgtxt);
           msg.setVisible(true);
       }
   }//end Oops

   //Like above - but use an alternate title
   public void oops(String title, String msgtxt) {
       //See if the MessageWindow is already showing.
       if (msg != null && msg.isShowing()) {
           //Do not show the MessageWindow
       } else {
           // Same single-window rule as the one-argument oops, but with a title the caller gives.
           msg = new MsgWindow(MsgWindow.getFrame(getParent()),title,msgtxt);
           msg.setVisible(true);
       }
   }//end Oops


   //main entry point when running as an application
   public static void main(String args[]) {
       // Set before the applet exists so that actionPerformed handles the frame's exit menu item.
       isApplication=true;

       //create a new instance of this applet
       Transform transformApp = new Transform();

       //create an application frame for this applet
       ShodorApplicationFrame sjf = new ShodorApplicationFrame(
           transformApp,
           MenuCreator.createOnlyExitMenu(transformApp));

       //lay out the frame
       sjf.validate();
    }//end main
}//end class
