/*
 * Builds a toolbar of eight icon buttons with tooltips, each wired to a matching action on the
 * shared Menadzer, and offers pairs of methods that enable or disable individual buttons. Every
 * button is found by its component index, so the order of construction and the single separator
 * together decide which index belongs to which action.
 */
package glavni;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToolBar;

public class MenadzerToolBar extends JToolBar {
	Menadzer menadzer;
	
	
	public MenadzerToolBar(Menadzer m) {
		menadzer = m;
		
		// The two arrays are parallel: entry i of imageFiles is the icon for the button whose
		// tooltip is entry i of toolbarLabels, so they must keep the same order, and imageFiles
		// must be at least as long because the loop runs over toolbarLabels.
		String[] imageFiles = {"document-new.png", "document-open.png",  "document-save.png", "document-save-as.png", "go-first.png",
				"go-previous.png","go-next.png", "go-last.png"};
		String[] toolbarLabels = {"Izaberi", "Otvori fajl...", "Snimi", "Snimi kao...", "Na pocetak/pokreni simulaciju", "Korak nazad",
				"Korak napred", "Na kraj"};
		Insets margins = new Insets(0,0,0,0);
		
		for (int i = 0; i < toolbarLabels.length; i++) {
			ToolBarButton button = new ToolBarButton("files/icons/" + imageFiles[i]);
			button.setToolTipText(toolbarLabels[i]);
			button.setMargin(margins);
			add(button);
			
			// The separator after the fourth button becomes component 4, which shifts the last
			// four buttons to indices 5 to 8; every index used in addListeners and in the enable
			// and disable methods depends on this layout.
			if(i == 3)
				addSeparator();
		}
		
		// Listeners are attached only after the loop because they look buttons up by index, and
		// those indices exist only once all components are added.
		addListeners();
	}
	
	/**
	 * Index 4 is skipped because it holds the separator, which is not a ToolBarButton, so the cast
	 * would fail.
	 */
	private void addListeners() {
		((ToolBarButton)getComponentAtIndex(0)).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menadzer.openNewDialog();
			}
		});
		((ToolBarButton)getComponentAtIndex(1)).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menadzer.openOpenDialog();
			}
		});
		((ToolBarButton)getComponentAtIndex(2)).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menadzer.snimiAkcija();
			}
		});
		((ToolBarButton)getComponentAtIndex(3)).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menadzer.openSaveDialog();
			}
		});
		((ToolBarButton)getComponentAtIndex(5)).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menadzer.naPocetakAkcija();
			}
		});
		((ToolBarButton)getComponentAtIndex(6)).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menadzer.korakNazadAkcija();
			}
		});
		((ToolBarButton)getComponentAtIndex(7)).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menadzer.korakNapredAkcija();
			}
		});
		((ToolBarButton)getComponentAtIndex(8)).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				menadzer.naKrajAkcija();
			}
		});
	}
	
	public void dozvoliOtvori() {
		this.getComponentAtIndex(1).setEnabled(true);
	}
	public void zabraniOtvori() {
		this.getComponentAtIndex(1).setEnabled(false);
	}
	
	/**
	 * Save and Save as are always switched on and off together.
	 */
	public void dozvoliSnimi() {
		this.getComponentAtIndex(2).setEnabled(true);
		this.getComponentAtIndex(3).setEnabled(true);
	}
	public void zabraniSnimi() {
		this.getComponentAtIndex(2).setEnabled(false);
		this.getComponentAtIndex(3).setEnabled(false);
	}
	
	public void dozvoliNaPocetak() {
		this.getComponentAtIndex(5).setEnabled(true);
	}
	public void zabraniNaPocetak() {
		this.getComponentAtIndex(5).setEnabled(false);
	}
	public void dozvoliKorakNazad() {
		this.getComponentAtIndex(6).setEnabled(true);
	}
	public void zabraniKorakNazad() {
		this.getComponentAtIndex(6).setEnabled(false);
	}
	public void dozvoliKorakNapred() {
		this.getComponentAtIndex(7).setEnabled(true);
	}
	public void zabraniKorakNapred() {
		this.getComponentAtIndex(7).setEnabled(false);
	}
	public void dozvoliNaKraj() {
		this.getComponentAtIndex(8).setEnabled(true);
	}
	public void zabraniNaKraj() {
		this.getComponentAtIndex(8).setEnabled(false);
	}
	
}
