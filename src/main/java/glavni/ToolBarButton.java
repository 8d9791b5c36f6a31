package glavni;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Dugme toolbar-a koje prikazuje sliku sa zadate putanje.
 */
public class ToolBarButton extends JButton {

	public ToolBarButton(String slika) {
		super(new ImageIcon(slika));
	}
}
