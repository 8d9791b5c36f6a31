package glavni;

import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;

/**
 * Panel holding one simulation; subclasses supply the file filter, extension and drawing.
 */
public abstract class RadnaPovrs extends JPanel {
	protected Menadzer menadzer;
	protected Simulacija simulacija;
	
	
	public RadnaPovrs(Menadzer m) {
		menadzer = m;
	}
	
	
	public void postaviSimulaciju(Simulacija s) {
		simulacija = s;
	}
	
	/**
	 * Returns null until postaviSimulaciju has been called.
	 */
	public Simulacija dohvatiSimulaciju() {
		return simulacija;
	}
	
	
	//Vraca toolbar u zavisnosti od odabranog alata. U slucaju da nema toolbar, null se vraca
	public JToolBar dohvatiToolBar() {
		return null;
	}
	
	
	public abstract FileFilter dohvatiFilter();
	
	
	public abstract String dohvatiEkstenziju();
	
	
	public abstract void iscrtaj();
	
}
