package draveRia;

import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JTextArea;

/**
 * Tekstualni prostor sa slikom u pozadini, razvucenom preko cele povrsi.
 */
public class JTAWithBackgroundImage extends JTextArea {

	private Image slika;

	/**
	 * @exception IOException ako se slika ne moze procitati
	 */
	public JTAWithBackgroundImage(File file) throws IOException {
		slika = ImageIO.read(file);
		if (slika == null)
			throw new IOException("Nepoznat format slike: " + file);
		// Providan, da bi se slika nacrtana ispod teksta videla.
		setOpaque(false);
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.drawImage(slika, 0, 0, getWidth(), getHeight(), this);
		super.paintComponent(g);
	}
}
