package stools;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Abstract class STPrinter Project Storyboard Printer
 * This is the superclass (generic) printing class common to all storyboard printers
 */
 public abstract class STPrinter implements Printable {
        protected StoryboardProject storyboardProject;
        protected PageFormat pageFormat;
        protected Rectangle2D.Double printingArea;        
        /**
         * Margins are in points (72 per inch), measured inward from each paper edge.
         * initialiseMargins sets them, and commence and adjustMargins may overwrite them.
         */
        protected double             lm,    rm,    tm,    bm;
        /** true while printingArea holds the flipped margins */
        private boolean flipped;

        /**
         * STPrinter constructor - constructs a default printer
         * @param storyboardProject - A reference to the storyboard project to print
         */
        public STPrinter(StoryboardProject storyboardProject) {
            this.storyboardProject = storyboardProject;
            // The project is sorted once here, so printers see storyboards in numbered order. A
            // project passed later through setStoryboardProject is not sorted by this class.
            this.storyboardProject.sortStoryboards();
            pageFormat = null;
        }
        
        /** 
         * initialise
         * Should be overridden by subclasses to do any initialisation
         * prior to printing (useful for selective printing)
         * @param job
         * @param g
         */
        protected void initialise(PrinterJob job, Graphics2D g) {
        }

    /**
     * Returns the reference to the storyboard project to be printed
     * @return the SotryboardProject instance being printed
     */
    public StoryboardProject getStoryboardProject() {
        return storyboardProject;
    }
        
    /** 
     * adjustMargins
     * Checks to make sure that the print margins will fit
     * within the imageable area of the page.
     * Gives use a chance to adjust the margins
     * @param job (current print job)
     * @return true if print should continue; otherwise false
     **/
    protected boolean adjustMargins(PrinterJob job) {
      boolean okay = true;
      // Built from the margins before any raising. It is kept as-is if the user answers No.
      Rectangle2D.Double rect =
                 new Rectangle2D.Double( lm, tm, pageFormat.getWidth()-lm-rm, 
                                         pageFormat.getHeight()-tm-bm);
      boolean adjustedMargins = false;
      
      // Each check only raises a margin to the unprintable strip reported by the validated page. A
      // margin is never lowered.
      if (lm < pageFormat.getImageableX()) 
        { lm = pageFormat.getImageableX();
          adjustedMargins = true;
        }
      if (rm < pageFormat.getImageableX()) 
        { rm = pageFormat.getImageableX();
          adjustedMargins = true;
        }
      // This is the unprintable strip on the right, e.g. paper 612, imageable x 18 and imageable
      // width 576 give 18.
      double minRightMargin = pageFormat.getWidth() - 
          pageFormat.getImageableWidth() -
          pageFormat.getImageableX();
      if (lm < minRightMargin) 
        { lm = minRightMargin;
          adjustedMargins = true;
        }
      if (rm < minRightMargin) 
        { rm = minRightMargin;
          adjustedMargins = true;
        }
      if (tm < pageFormat.getImageableY()) 
        { tm = pageFormat.getImageableY();
          adjustedMargins = true;
        }
      double minBottomMargin = pageFormat.getHeight() -
          pageFormat.getImageableHeight() -
          pageFormat.getImageableY();
      if (bm < minBottomMargin) 
        { bm = minBottomMargin;
          adjustedMargins = true;
        }        
      // The user is asked only if some margin was raised. Cancel cancels the job and returns
      // false. Closing the dialog is treated like No, and every path except Cancel sets
      // printingArea.
      if (adjustedMargins)
        { int response = JOptionPane.showConfirmDialog(null,
                "Margins may be outside printable area. Adjust margins to fit?");
          if (response == JOptionPane.CANCEL_OPTION)
            { job.cancel();
              JOptionPane.showMessageDialog(null, "Printing cancelled");
              okay = false;
            }
          else if (response == JOptionPane.YES_OPTION)
            {
              // adjusted printingArea to fit entirely on page
              rect = new Rectangle2D.Double(
                lm, tm, pageFormat.getWidth()-lm-rm, pageFormat.getHeight()-tm-bm);
              setPrintingArea(rect);
            }
          else // response = NO_OPTION, but do't change printingArea
            { // print using current margin settings
              setPrintingArea(rect);                
            }                
        }
      else setPrintingArea(rect);
      return okay;
    }
    
    /**
     * initialiseMargins
     * Set up default page margins (abstract method).
     * All derived classes must implement this and set lm, rm, tm, bm.
     */
    protected abstract void initialiseMargins();
    
    /**
     * getFlipSetting
     * Each derived class must provide method to retrieve current flip setting
     * @return true if margins should be flipped on pages after the first
     */
    protected abstract boolean getFlipSetting();
    
    /**
     * changePrintingArea
     * Edits printable area by using the right margin as the left margin
     * on every page after the first, if flipping is enabled
     ** @param job    (current print job)
     * @param pageNumber
     */
    protected void changePrintingArea(PrinterJob job, 
                                      int        pageNumber) {
        double leftMargin  = printingArea.getX();
        // The right margin is derived from the area, e.g. page width 612, x 72 and width 432 give
        // 108. A flip moves x to 108 and keeps the width.
        double rightMargin = pageFormat.getWidth() - printingArea.getWidth() - printingArea.getX();
        // The first page (pageNumber 0) is never flipped. Printable.print can be called more than
        // once for the same page, so flipped records the current state and the margins swap only
        // when the wanted state changes.
        boolean flip = getFlipSetting() && (pageNumber != 0);
        if ( flip != flipped )
        { leftMargin = rightMargin;             
        }
        flipped = flip;
        Rectangle2D.Double rect = 
                 new Rectangle2D.Double( leftMargin, printingArea.getY(), 
                                         printingArea.getWidth(), printingArea.getHeight());
        setPrintingArea(rect);
        }
    
    /** maximiseImageableArea (private)
     * Sets imageable area of paper equal to its full area
     * @param job (current print job)
     */
    private void maximiseImageableArea(PrinterJob job) {
        // Opening the paper to its full size and then calling validatePage leaves the imageable
        // area at what the printer allows, not at the user's margins. adjustMargins compares
        // against this area, so this must run first.
        Paper paper = pageFormat.getPaper();
        paper.setImageableArea(0,0,paper.getWidth(),paper.getHeight());
        pageFormat.setPaper(paper);
        pageFormat = job.validatePage(pageFormat);
    }    
        
    /** 
     * Returns current printing area
     * @return the printing area
     */
    public Rectangle2D.Double getPrintingArea() {
        return printingArea;
    }
    
    /** 
     * Sets new printing area
     * @param printingArea 
     */
    public void setPrintingArea(Rectangle2D.Double printingArea) {
        this.printingArea = printingArea;
    }
    
    /** 
     * Sets storyboard project if it was not supplied at object construction time
     * @param storyboardProject 
     */
    public void setStoryboardProject(StoryboardProject storyboardProject) {
        this.storyboardProject = storyboardProject;
    }

    /**
     * commence (Display printer dialog box (if any) and commence printing)
     */
    public void commence(){
        PrinterJob job = PrinterJob.getPrinterJob();
        pageFormat = job.defaultPage();    // Get default format
        initialiseMargins();               // Initialise margins

        // Set new imageable areas based on margins
        double x = lm;
        double y = tm;
        double width  = pageFormat.getWidth()  - lm - rm;
        double height = pageFormat.getHeight() - tm - bm;
        Paper paper = pageFormat.getPaper();
        paper.setImageableArea(x, y, width, height);
        pageFormat.setPaper(paper);
        pageFormat = job.validatePage(pageFormat);
            
        // Display page dialog
        PageFormat newPageFormat = job.pageDialog(pageFormat);

        // Update the margin widths from values set in page dialog
        // But only if user did not cancel the page setup dialog
        if (pageFormat != newPageFormat)
          {
           pageFormat = newPageFormat;
           // Margins are recovered from the chosen imageable area, e.g. width 612, imageable x 54
           // and imageable width 504 give lm 54 and rm 54.
           lm = pageFormat.getImageableX();
           rm = pageFormat.getWidth() - pageFormat.getImageableWidth() - pageFormat.getImageableX();
           tm = pageFormat.getImageableY();
           bm = pageFormat.getHeight() - pageFormat.getImageableHeight() - pageFormat.getImageableY();
           if(job.printDialog()){
             try {
                  // The imageable area is widened after the dialogs, so adjustMargins can check
                  // the user's margins against the printer's real limits.
                  maximiseImageableArea(job);
                  if (adjustMargins(job) && !job.isCancelled()) {
                    job.setPrintable(this, pageFormat);
                    job.print();
                  } 
             } catch (PrinterException ex) {
                    JOptionPane.showMessageDialog(null,
                                                ex.getMessage(),
                                                "Printing Error",
                                                JOptionPane.ERROR_MESSAGE);
               }
            } 
          }
    }

    /**
     * fPointsToInches
     * Converts points to inches (72 point = 1 inch)
     * @param points
     * @return width in inches as a floating point number
     * (useful to limit number of decimal places when printing)
     */
    public float fPointsToInches(double points) {
        // For example, 144 points give 2.0 inches.
        return ((float )(points / 72));
    }
    
    /**
     * pointsToInches
     * Converts points to inches (72 point = 1 inch)
     * @param points
     * @return width in inches as a double number
     */
    public double pointsToInches(double points) {
        return points / 72;
    }
    
    /**
     * inchesToPoints
     * Converts inches points (72 point = 1 inch)
     * @param inches
     * @return width in points as a double value
     */
    public double inchesToPoints(double inches) {
        return inches * 72;
    }
      
    /**
     * printedWidth
     * Returns printed width of a given string
     * @param str 
     * @param g
     * @param font
     * @return printed width of a specified string
     */
    public double printedWidth(String str, Graphics2D g, Font font) {
        FontMetrics metrics = g.getFontMetrics(font);
        return metrics.stringWidth(str);
    }
    
    /**
     * printedHeight
     * Returns printed height of a font
     * @param g
     * @param font
     * @return printed height of a specified font
     */
    public double printedHeight(Graphics2D g, Font font) {
          FontMetrics metrics = g.getFontMetrics(font);
          return metrics.getHeight();
    }

    /**
     * findPrintedAscent
     * Measures the ascent of a given font
     * @param g
     * @param font
     * @return ascent of specified font
     */
    public double findPrintedAscent(Graphics2D g, Font font) {
      FontMetrics metrics = g.getFontMetrics(font);
      return metrics.getAscent();
    }
    
    /**
     * findPrintedDescent
     * Measures the descent of a given font
     * @param g
     * @param font
     * @return descent of specified font
     */
    public double findPrintedDescent(Graphics2D g, Font font) {
      FontMetrics metrics = g.getFontMetrics(font);
      return metrics.getDescent();
    }

    /**
     * centreLines
     * Centre the supplied lines of text
     * @param lines - an arraylist of text to print
     * @param leftMargin
     * @param width
     * @param top
     * @param gap
     * @param font
     * @param color
     * @param g
     */
    protected void centreLines(List<String> lines, double leftMargin,
            double width, double top, double gap, Font font, Color color,
            Graphics2D g) {
        int index;
        double x, y, pw, pa, ph;
        String line;
        g.setFont(font);
        g.setColor(color);
        ph = printedHeight(g, font);
        pa = findPrintedAscent(g, font);
        // drawString takes the baseline, so the ascent is added to place the top of the first line
        // at top + gap.
        y = top + gap + pa;
        for (index = 0; index < lines.size(); index++) {
            line = lines.get(index);
            // Trimming keeps leading and trailing spaces from shifting the centred text.
            line = line.trim();
            pw = printedWidth(line, g, font);
            // For example, width 400, string width 100 and left margin 50 give x 200. A string
            // wider than width gets x left of leftMargin.
            x = (((width - pw) / 2) + leftMargin);
            g.drawString(line, (float) x, (float) y);
            y += ph;
        }
    }
    
    /**
     * leftJustifyLines
     * Left justify the supplied lines of text
     * @param lines - an arraylist of lines to print
     * @param leftMargin
     * @param width
     * @param top
     * @param gap
     * @param font
     * @param color
     * @param g
     */
    protected void leftJustifyLines(List<String> lines, double leftMargin,
            double width, double top, double gap, Font font, Color color,
            Graphics2D g) {
        int index;
        double y, pa, ph;
        String line;
        g.setFont(font);
        g.setColor(color);
        ph = printedHeight(g, font);
        pa = findPrintedAscent(g, font);
        y = top + gap + pa;
        for (index = 0; index < lines.size(); index++) {
            line = lines.get(index);
            line = line.trim();
            g.drawString(line, (float) leftMargin, (float) y);
            y += ph;
        }
    }
}
