package stools;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * A StoryboardPanel displays a single storyboard scaled onto an AWT panel
 * at a specific display width and adopting a specific aspect ratio.
 * 
 */
public class StoryboardPanel extends JPanel
{	
	/** Storyboard to display */
	private Storyboard storyboard;

	/** Properties that apply to the storyboards being displayed */
	private SceneProperties sceneProperties;

	/** True to show that this storyboard is selected */
	private boolean selected;
	
	/** Number of pixels height to allow for features */
	public static final int TEXT_HEIGHT_EXTRA = 2;

	/** Number of pixels width to allow for features */
	public static final int TEXT_WIDTH_EXTRA = 2;

	/**
	 * Constructor
	 * 
	 * @param sb the Storyboard to display
	 * @param sp SceneProperties
	 * @throws StoryboardPanel.StoryboardPanelException
	 */
	public StoryboardPanel (Storyboard sb, SceneProperties sp)
		throws StoryboardPanel.StoryboardPanelException
	{		
		storyboard = sb;
		sceneProperties = sp;
		selected = false;

		setBorder (BorderFactory.createLineBorder (Color.black));

		// Throws when sp is null, so this constructor never yields a panel without properties.
		initialiseProperties ();
	}


	/** 
	 * Constructor
	 * 
	 * It is important to note that this constructor should not be used,
	 * it is needed to support the creation of new StoryboardPanels when
	 * the GUI is sketched by the NetBeans design element.
	 * 
	 * It is up to the calling object to call <code>setStoryboard</code> and
	 * <code>setSceneProperties</code> before the StoryboardPanel is used
	 */
	public StoryboardPanel ()
	{
		// Storyboard and scene properties stay null here. paintComponent draws nothing until both
		// are set, and setSize needs the properties first.
		selected = false;
		setBorder (BorderFactory.createLineBorder (Color.black));
	}

	/**
	 * Returns whether the storyboard panel is selected
	 * 
	 * @return true if selected
	 */
	public boolean isSelected ()
	{
		return selected;
	}

	/**
	 * Sets whether this storyboard panel is selected
	 * 
	 * @param selected true to select
	 */
	public void setSelected (boolean selected)
	{
		this.selected = selected;
		repaint ();
	}

	/**
	 * Sets the size of the board based on the width.  The height
	 * is calculated using the current SceneProperties
	 *
	 * @param width
	 */
	public void setSize (int width)
	{
		// Calculate the height required to display the given width
		Graphics g = this.getGraphics ();
		// getGraphics returns null while the panel is not displayable, so call this only once the
		// panel is shown.
		FontMetrics metrics = g.getFontMetrics (getFont ());
		g.dispose ();
		

		int textBoxHeight = (metrics.getHeight () + 2 * TEXT_HEIGHT_EXTRA);
		AspectRatio displayRatio = getSceneProperties ().getDisplayRatio ();
		// The image area keeps the display ratio and the text strip is added below it. For
		// example, a font height of 14 gives a strip of 18, and width 320 at ratio 2 gives 160 +
		// 18 = 178.
		int height = (int)(width / displayRatio.getRatio () + textBoxHeight);
		this.setSize (width, height);
	}

	/**
	 * Recalculates the size of the board using the current
	 * SceneProperties
	 */
	public void setSize ()
	{
		Graphics g = this.getGraphics ();

		this.setSize (getSceneProperties ().getDisplayWidth (),
			getSceneProperties ().getHeight (g));
		// Disposed only after getHeight has used it.
		g.dispose ();

		repaint ();
	}

	/**
	 * Returns the display properties being used by this panel
	 * @return the SceneProperties
	 */
	public SceneProperties getSceneProperties ()
	{
		return sceneProperties;
	}
	
	/**
	 * Sets the display properties being used by this panel and applies them.
	 * 
	 * @param sceneProperties the display properties for this panel
	 * @throws StoryboardPanel.StoryboardPanelException
	 */
	public void setSceneProperties (SceneProperties sceneProperties) throws StoryboardPanel.StoryboardPanelException
	{
		this.sceneProperties = sceneProperties;
		// The field is already replaced when this throws for a null argument.
		initialiseProperties ();
		this.repaint ();
	}

	/**
	 * Swaps the this storyboard panel with the given storyboard panel.
	 *
	 * @param projectFolder The project folder containing the project file
	 * @param copyStoryboardPanel the storyboard panel to swap with
	 */
	public void swapStoryboards (File projectFolder, StoryboardPanel copyStoryboardPanel)
	{
		// Find the StoryboardPanel with the required storyboard details
		ScenePanel scenePanel = (ScenePanel)getParent ();
		Storyboard st = copyStoryboardPanel.getStoryboard ();
		StoryboardPanel otherStoryboardPanel = scenePanel.findStoryboardPanel(st.getSceneNumber(), st.getShotNumber(), st.getSequenceNumber());
		// A null result means the dragged panel is in another ScenePanel, so the swap uses it
		// directly.
		if (otherStoryboardPanel == null) // dragged from another scene
			otherStoryboardPanel = copyStoryboardPanel;

		// Dropping a panel on itself changes nothing.
		if (otherStoryboardPanel == this)
			return;
		// Swap the scene/shot/sequence numbers
		int scene = getStoryboard ().getSceneNumber ();
		int shot = getStoryboard ().getShotNumber ();
		int sequence = getStoryboard ().getSequenceNumber ();

		// This board's numbers were saved above, so after these writes the other board holds the
		// old values.
		getStoryboard ().setSceneNumber (otherStoryboardPanel.getStoryboard ().getSceneNumber ());
		getStoryboard ().setShotNumber (otherStoryboardPanel.getStoryboard ().getShotNumber ());
		getStoryboard ().setSequenceNumber (otherStoryboardPanel.getStoryboard ().getSequenceNumber ());

		otherStoryboardPanel.getStoryboard ().setSceneNumber (scene);
		otherStoryboardPanel.getStoryboard ().setShotNumber (shot);
		otherStoryboardPanel.getStoryboard ().setSequenceNumber (sequence);

		Storyboard otherStoryboard = otherStoryboardPanel.getStoryboard ();
		Storyboard thisStoryboard = getStoryboard ();

		// After the numbers swap, the boards also trade panels. Each panel keeps the
		// scene.shot.sequence it showed before, while image and description change places.
		otherStoryboardPanel.setStoryboard (thisStoryboard);

		setStoryboard (otherStoryboard);

		// setStoryboard loads no image, so each board's image is read again from its file.
		this.reloadImage (projectFolder);
		otherStoryboardPanel.reloadImage (projectFolder);

	}

	/** 
	 * Re-loads the image for this storyboard panel
	 * 
	 * @param projectFolder The project folder containing the project file 
	 */
	private void reloadImage (File projectFolder)
	{
		// The path is built even for a null file name, but the check below stops it from being
		// read.
		File imageFile = new File (projectFolder.getAbsolutePath () + File.separator
			+ storyboard.getImageFileName ());

		if (storyboard.getImageFileName () != null && imageFile.exists ())
		{
			BufferedImage image = null;

			try
			{
				// ImageIO.read returns null when no reader fits the file. The board then has no
				// image and paintComponent skips drawing it.
				image = ImageIO.read (imageFile);
				storyboard.setImage (image);
				this.repaint ();
			}
			catch (IOException ex)
			{
				// On a read error the board keeps its previous image.
				JOptionPane.showMessageDialog (this,
					"An I/O problem occurred whilst reloading the image: " + ex.getMessage (),
					"Error opening file", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	/**
	 * Returns the storyboard used in this panel
	 * @return the storyboard being used
	 */
	public Storyboard getStoryboard ()
	{
		return storyboard;
	}
	
	/**
	 * Sets the storyboard to be used
	 * @param storyboard the storyboard to be used
	 */
	public void setStoryboard (Storyboard storyboard) 
	{
		this.storyboard = storyboard;
		this.repaint ();
	}

	/**
	 * Exception that the StoryboardPanel can throw
	 */
	class StoryboardPanelException extends Exception
	{
		/**
		 * Lets the handler identify the panel that failed.
		 */
		public StoryboardPanel storyboardPanel;

		/**
		 * Constructor
		 *
		 * @param message
		 * @param sp the StoryboardPanel that threw the exception
		 */
		StoryboardPanelException (String message, StoryboardPanel sp)
		{
			super (message);
			storyboardPanel = sp;
		}
	}

	/**
	 * Initialises any details that are required before the panel can be used
	 * 
	 * @throws StoryboardPanel.StoryboardPanelException 
	 */
	private void initialiseProperties ()
		throws StoryboardPanel.StoryboardPanelException
	{
		if (getSceneProperties () != null)
		{
			// setSize(int) measures with getFont(), so this font must be applied before sizing.
			setFont (getSceneProperties ().getFont ());
		}
		else
		{
			throw new StoryboardPanelException ("sceneProperties is null in initialiseProperties()", this);
		}
	}

	/**
	 * Returns the preferred width and height of the StoryboardPanel
	 * 
	 * @return the Dimension required
	 */
	@Override
	public Dimension getPreferredSize ()
	{
		// Fixed regardless of the properties. The real size comes from setSize.
		return new Dimension (250, 200);
	}

	/** 
	 * Draws the storyboards
	 * 
	 * @param g the Graphic object used display
	 */
	@Override
	public void paintComponent (Graphics g)
	{
		super.paintComponent (g);

		if (storyboard != null && getSceneProperties () != null)
		{
			FontMetrics metrics = g.getFontMetrics (getSceneProperties ().getFont ());
			g.setFont (getSceneProperties ().getFont ());	
			// Calculate details of the area where the description will be displayed
			int textBoxHeight = (metrics.getHeight () + 2 * StoryboardPanel.TEXT_HEIGHT_EXTRA);
			int tbx = 0;
			// The strip sits at the bottom. drawRect covers tbh + 1 rows, so with height 178 and
			// strip 18 it spans rows 159 to 177, the last row inside the panel.
			int tby = getHeight () - textBoxHeight - 1;
			int tbw = getWidth ();
			int tbh = textBoxHeight;
			// Clear the background for text display
			g.setColor (Color.white);
			g.fillRect (tbx, tby, tbw, tbh);
			int tx = tbx + StoryboardPanel.TEXT_WIDTH_EXTRA;
			// The baseline is raised by the descent and the padding so descenders stay inside the
			// strip.
			int ty = getHeight () - metrics.getDescent () - StoryboardPanel.TEXT_HEIGHT_EXTRA - 1;
			// Storyboard scene/shot/sequence followed by the description
			String str = storyboard.getSceneNumber () + "."
				+ storyboard.getShotNumber () + "."
				+ storyboard.getSequenceNumber ()
				+ " " + storyboard.getDescription ();
			// Draw the text
			g.setColor (Color.BLACK);
			g.drawString (str, tx, ty);
			// Draw a box around the text area to separate it
			g.setColor (Color.BLACK);
			g.drawRect (tbx, tby, tbw, tbh);
			// Draw the image
			if (storyboard.getImage () != null)
			{
				// The image is stretched to the area above the strip, whatever its own
				// proportions.
				g.drawImage (storyboard.getImage (), 0, 0, getWidth (),
					getHeight () - textBoxHeight - 1, this);
			}
			// if the storyboard is selected, display a highlight as an aid to displaying it in a different colour
			if (selected || (getSceneProperties ().isHighlightIncompleteBoards () && storyboard.incomplete ()))
			{
				// Selected and incomplete (with highlighting on) gives red, selected alone gives
				// magenta, and unselected incomplete gives yellow.
				Color mask;

				if (selected)
				{
					if (storyboard.incomplete () && getSceneProperties ().isHighlightIncompleteBoards ())
					{
						mask = Color.RED;
					}
					else mask = Color.MAGENTA;
				}
				else
				{
					mask = Color.YELLOW;
				}

				Graphics2D g2d = (Graphics2D)g;
				g2d.setColor (mask);
				g2d.setComposite (AlphaComposite.getInstance (AlphaComposite.SRC_OVER, 0.5f));
				// The overlay is drawn last, so it tints image, text and lines alike at half
				// opacity.
				g2d.fillRect (0, 0, getWidth (), getHeight ());
			}
		}
	}
}
