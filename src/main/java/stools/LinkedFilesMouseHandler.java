package stools;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * Class used to handle mouse events on the file list of a StoryboardLinkedFilesDialog:
 * the popup trigger (a right click) selects the file under the mouse and shows the
 * dialog's popup menu
 */
public class LinkedFilesMouseHandler extends MouseAdapter {

	/** The dialog whose file list this handles */
	private StoryboardLinkedFilesDialog dialog;

	public LinkedFilesMouseHandler(StoryboardLinkedFilesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	private void showPopup(MouseEvent e) {
		if (e.isPopupTrigger()) {
			JList list = (JList) e.getComponent();
			int index = list.locationToIndex(e.getPoint());
			if (index != -1) {
				list.setSelectedIndex(index);
			}
			dialog.getPopupMenu().show(list, e.getX(), e.getY());
		}
	}
}
