/*
 * Builds the simulator's main screen: four read-only text areas for rules, observations,
 * conclusion and steps, each in a titled scroll pane, plus three "define" buttons along the bottom
 * and four step buttons under the steps area. The define buttons open dialogs and clear dependent
 * data in the LstPrav, LstOpaz and LstZaklj lists, which are reached through their instanca()
 * methods. The step buttons, arrow keys and clicks on the steps area all go through the same
 * buttons to a DraveRiaSimulacija, and then call iscrtaj(), which asks that simulation to refresh.
 * novaSimulacija() resets the lists, the loop controller and the simulation, and recomputes which
 * buttons are enabled. The constructor stores itself in a static field that listeners and other
 * classes read through instanca().
 */
package draveRia;

import glavni.Menadzer;
import glavni.RadnaPovrs;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Ova klasa predstavlja radnu povrs aplikacije
 * Ovde su definisane sve akcije i njihove reakcije nastale na klikove na
 * pojedine dugmice tj. iscrtavanje samog menadzera.
 */
public class DraveRiaRadnaPovrs extends RadnaPovrs
{
	/**
	 * Set by the constructor, so instanca() returns null until one DraveRiaRadnaPovrs exists, and
	 * the most recently built one afterwards.
	 */
	private static DraveRiaRadnaPovrs instanca;
	/**
	 * Atribut za prikazivanje pravila, opazanja i zakljucka
	 */
	private JTextArea prikazi[] = new JTextArea[4]; //0:pravila, 1: opazanja, 2: zakljucak, 3: koraci
	/**
	 * Atribut za prikazivanje na tasterima
	 */
	private JButton tasteri[] = new JButton[7];
	/**
	 * Holds the dialog most recently opened by one of the define buttons, and is returned by
	 * getDijalog(); it stays null until the first such dialog is opened.
	 */
	private JDialog dijalog;
	/**
	 * Atribut za ispisivanje poruke
	 */
	private JTextArea prikaz;
	/**
	 * Created in the constructor with this panel as its owner, so toolbar buttons can call back
	 * into novaSimulacija() and napraviIzvestaj().
	 */
	DraveRiaToolBar toolBar;
	/** Atribut za povezivanje prikaza pravila, opazanja i zakljucka sa klizacima*/
	JScrollPane klizaci[];
	/**
	 * Metoda koja korisniku pruza da dohvati referencu na radnu povrs, odnosno
	 * samu instancu.
	 * @return referenca na DraveRiaRadnaPovrs - singleton
	 */
	public static DraveRiaRadnaPovrs instanca()
	{
		return instanca;
	}

	/**
	 * Konstruktor klase <b>DraveRiaRadnaPovrs</b>.
	 *
	 * @param m - referenca na Menadzera
	 */
	public DraveRiaRadnaPovrs(Menadzer m)
	{
		// The superclass constructor must run first; the menadzer and simulacija fields used below
		// are not declared in this class and come from the superclass.
		super(m);

		// These paths are resolved against the working directory. The first image is the
		// background for the rules area, and the second is the background for the other three
		// areas.
		File file = new File("files/icons/background.JPG");
		File file1 = new File("files/icons/background1.JPG");

		// The toolbar only stores this reference, so it can be built before instanca is assigned;
		// the listeners below read instanca only when events arrive, which happens after
		// construction.
		toolBar = new DraveRiaToolBar(this);
		instanca = this;

        java.awt.Toolkit toolkit = java.awt.Toolkit.getDefaultToolkit ();
        // All preferred sizes are derived from the screen size. For a 1280x1024 screen, each
        // column is (1280-150)/3 = 376 wide, the rules pane is 824 high, observations 206,
        // conclusion 412, and steps 1024-256 = 768.
        Dimension dimension = toolkit.getScreenSize();
        klizaci = new JScrollPane[4];

		//definisanje panela za pravila
		try{
			// Any exception while building the image-backed area falls back to a plain JTextArea,
			// so a missing or unreadable background only loses the image; the same pattern repeats
			// for the other three areas.
			prikazi[0] = new JTAWithBackgroundImage(file);
		}
		catch(Exception e)
		{
			prikazi[0] = new JTextArea();
		}

		prikazi[0].setEditable(false);
		// Focus handlers all follow the same pattern: enlarge the border and title on focus gained
		// and restore them on focus lost, then redraw through the simulation.
		prikazi[0].addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent evt){
				// Focus thickens the border from 3 to 6 and enlarges the title from 20 to 28.
				// focusLost must restore exactly the look set at the end of the constructor.
				klizaci[0].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,6), "Pravila",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-28"),Color.black));
				prikazi[0].setFont(Font.decode("Dialog-13"));
				instanca.iscrtaj();
			}
			public void focusLost(FocusEvent evt){
				klizaci[0].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,3), "Pravila",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-20"),Color.black));
				prikazi[0].setFont(Font.decode("Dialog-12"));
				instanca.iscrtaj();
			}
		});
		// Double-clicking the rules area performs the same action as the "Definiši pravila"
		// button. tasteri[0] is created later in the constructor, but the listener only runs after
		// construction has finished.
		prikazi[0].addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if ( e.getClickCount() == 2)
				{ 
					tasteri[0].doClick();
				}

			}
		});
        klizaci[0] = new JScrollPane(prikazi[0]);
        klizaci[0].setPreferredSize(new Dimension((dimension.width - 150)/3,dimension.height - 200));
        // The rules pane sits in the WEST region at the full column height; the CENTER region
        // holds observations and conclusion, and EAST holds the steps.
        this.add(klizaci[0], BorderLayout.WEST);

		/**************************************************************************************************/

		//definisanje panela za opazanja
		JPanel panel = new JPanel();
		// GridLayout gives both cells the same size, so the different preferred heights set below
		// only affect the panel's own preferred size, which is the larger child height times two.
		panel.setLayout(new GridLayout(2,1));
		try{
			prikazi[1] = new JTAWithBackgroundImage(file1);
		}
		catch(Exception e)
		{
			prikazi[1] = new JTextArea();
		}

		prikazi[1].setEditable(false);
		prikazi[1].addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent evt){
				klizaci[1].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,6), "Opažanja",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-28"),Color.black));
				prikazi[1].setFont(Font.decode("Dialog-13"));
				instanca.iscrtaj();
			}
			public void focusLost(FocusEvent evt){
				klizaci[1].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,3), "Opažanja",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-20"),Color.black));
				prikazi[1].setFont(Font.decode("Dialog-12"));
				instanca.iscrtaj();
			}
		});
		prikazi[1].addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if ( e.getClickCount() == 2)
				{ 
					tasteri[1].doClick();
				}

			}
		});

        klizaci[1] = new JScrollPane(prikazi[1]);
        klizaci[1].setPreferredSize(new Dimension((dimension.width - 150)/3,(dimension.height - 200)/4));
        panel.add(klizaci[1]);

		/**************************************************************************************************/

		//definisanje panela za zakljucak
		try{
			prikazi[2] = new JTAWithBackgroundImage(file1);
		}
		catch(Exception e)
		{
			prikazi[2] = new JTextArea();
		}

		prikazi[2].setEditable(false);
		prikazi[2].addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent evt){
				klizaci[2].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,6), "Zaključak",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-28"),Color.black));
				prikazi[2].setFont(Font.decode("Dialog-13"));
				instanca.iscrtaj();
			}
			public void focusLost(FocusEvent evt){
				klizaci[2].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,3), "Zaključak",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-20"),Color.black));
				prikazi[2].setFont(Font.decode("Dialog-12"));
				instanca.iscrtaj();
			}
		});
		prikazi[2].addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if ( e.getClickCount() == 2)
				{ 
					tasteri[2].doClick();
				}

			}
		});

        klizaci[2] = new JScrollPane(prikazi[2]);
        klizaci[2].setPreferredSize(new Dimension((dimension.width - 150)/3,(dimension.height - 200)/2));
        panel.add(klizaci[2]);

		this.add(panel, BorderLayout.CENTER);

		/**************************************************************************************************/
		//definisanje panela za korake simulacije

		panel = new JPanel();
		panel.setLayout(new BorderLayout());
		try{
			prikazi[3] = new JTAWithBackgroundImage(file1);
		}
		catch(Exception e)
		{
			prikazi[3] = new JTextArea();
		}

		prikazi[3].setEditable(false);
		// Arrow keys map to the step buttons: LEFT steps back (4), RIGHT steps forward (5), UP
		// goes to the end (6) and DOWN goes to the start (3). doClick on a disabled button fires
		// no action, so keys do nothing until those buttons are enabled.
		prikazi[3].addKeyListener(new KeyAdapter()
		{
			public void keyPressed(KeyEvent ke)
			{
				if ( ke.getKeyCode() == KeyEvent.VK_LEFT)
				{
					tasteri[4].doClick();
				}
				else if ( ke.getKeyCode() == KeyEvent.VK_RIGHT)
				{
					tasteri[5].doClick();
				}
				else if ( ke.getKeyCode() == KeyEvent.VK_UP)
				{
					tasteri[6].doClick();
				}
				else if ( ke.getKeyCode() == KeyEvent.VK_DOWN)
				{
					tasteri[3].doClick();
				}
			}

		});
		prikazi[3].addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent evt){
				klizaci[3].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,6), "Koraci",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-28"),Color.black));
				prikazi[3].setFont(Font.decode("Dialog-13"));
				instanca.iscrtaj();
			}
			public void focusLost(FocusEvent evt){
				klizaci[3].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,3), "Koraci",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-20"),Color.black));
				prikazi[3].setFont(Font.decode("Dialog-12"));
				instanca.iscrtaj();
			}
		});

		// A single click steps forward and a double click goes to the start. Swing first delivers
		// a click with count 1 for a double click, so a double click steps forward once and then
		// jumps to the start.
		prikazi[3].addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				if ( e.getClickCount() == 2)
				{ 
					tasteri[3].doClick();
				}
				else if ( e.getClickCount() == 1)
				{
					tasteri[5].doClick();
				}

			}
		});

        klizaci[3] = new JScrollPane(prikazi[3]);
        // This area is 56 pixels shorter than the rules pane, which leaves room for the row of
        // step buttons placed SOUTH of it.
        klizaci[3].setPreferredSize(new Dimension((dimension.width - 150)/3,dimension.height - 256));
        panel.add(klizaci[3], BorderLayout.NORTH);

        JPanel panel1 = new JPanel();
		// The four cells in left-to-right order are: to start (3), step back (4), step forward
		// (5), to end (6). All four start disabled.
		panel1.setLayout(new GridLayout(1,4));

		// Toolkit.getImage does not throw for a missing file; the button then simply shows no
		// icon.
		tasteri[3] = new JButton(new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage("files/icons/backward.JPG")));
		tasteri[3].setEnabled(false);
		tasteri[4] = new JButton(new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage("files/icons/rplay.JPG")));
		tasteri[4].setEnabled(false);
		tasteri[5] = new JButton(new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage("files/icons/play.JPG")));
		tasteri[5].setEnabled(false);
		tasteri[6] = new JButton(new ImageIcon(java.awt.Toolkit.getDefaultToolkit().getImage("files/icons/forward.JPG")));
		tasteri[6].setEnabled(false);

		panel1.add(tasteri[3]);		
		panel1.add(tasteri[4]);
		panel1.add(tasteri[5]);
		panel1.add(tasteri[6]);
		panel.add(panel1, BorderLayout.SOUTH);

		this.add(panel, BorderLayout.EAST);

		/*************************************************************************************************/
		
		klizaci[0].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,3), "Pravila",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-20"),Color.black));
		// These are the same thick-3, size-20 borders that the focusLost handlers restore, so the
		// resting look stays consistent.
		klizaci[1].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,3), "Opažanja",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-20"),Color.black));
		klizaci[2].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,3), "Zaključak",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-20"),Color.black));
		klizaci[3].setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.black,3), "Koraci",TitledBorder.CENTER,TitledBorder.TOP,Font.decode("Serif-ITALIC-20"),Color.black));
		// A fresh panel with the default FlowLayout holds the three define buttons in the SOUTH
		// region, each as wide as one column.
		panel = new JPanel();
		/*************************************************************************************************/
		//dodavanje tastera
		tasteri[0] = new JButton("Definiši pravila", new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/def.JPG")));
		tasteri[1] = new JButton("Definiši opažanja", new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/opaz.JPG")));
		tasteri[2] = new JButton("Definiši zaključak", new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/zaklj.JPG")));

		tasteri[0].setFont(Font.decode("Serif-ITALIC-20"));
		tasteri[0].setPreferredSize(new Dimension((dimension.width - 150)/3,50));
		panel.add(tasteri[0]);

		tasteri[1].setFont(Font.decode("Serif-ITALIC-20"));
		tasteri[1].setPreferredSize(new Dimension((dimension.width - 150)/3,50));
		// Observations and conclusion cannot be defined before rules exist. novaSimulacija()
		// re-enables these two buttons only when LstPrav is not empty.
		tasteri[1].setEnabled(false);
		panel.add(tasteri[1]);

		tasteri[2].setFont(Font.decode("Serif-ITALIC-20"));
		tasteri[2].setPreferredSize(new Dimension((dimension.width - 150)/3,50));
		tasteri[2].setEnabled(false);
		panel.add(tasteri[2]);

		/*************************************************************************************************/
		this.add("South", panel);

		prikaz = new JTextArea();
		// Color.getColor(null) yields null, so the background is left unset and is taken from the
		// parent component.
		prikaz.setBackground(Color.getColor(null));
		prikaz.setEditable(false);

		//osnovna podesavanja Menadzera
		menadzer.setTitle("Ekspertski sistemi");
		// The frame is pinned to full screen at the origin: it cannot be resized, and every mouse
		// movement over it moves it back to (0,0).
		menadzer.setSize(dimension);
		menadzer.setLocation(0,0);
		menadzer.addMouseMotionListener(new java.awt.event.MouseMotionAdapter()
		{
			public void mouseMoved(java.awt.event.MouseEvent e)
			{
				menadzer.setLocation(0,0);
			}
		});
		menadzer.setResizable(false);

		// The simulation is created after the widgets, because its refresh, reached via iscrtaj(),
		// works on this panel.
		simulacija = new DraveRiaSimulacija();

		//listeneri
		tasteri[0].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// Redefining the rules makes existing observations and conclusions stale, so
				// stepping is disabled and both lists and their text areas are cleared before the
				// rules dialog opens.
				menadzer.zabraniNaPocetak();
				menadzer.zabraniKorakNapred();
				menadzer.zabraniKorakNazad();
				menadzer.zabraniNaKraj();
				LstOpaz.instanca().isprazni();
				LstZaklj.instanca().isprazni();
				prikazi[1].setText("");
				prikazi[2].setText("");
				
				dijalog = new DijalogPravila();
				dijalog.setVisible(true);

			}
		});
		tasteri[1].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				menadzer.zabraniNaPocetak();
				menadzer.zabraniKorakNapred();
				menadzer.zabraniKorakNazad();
				menadzer.zabraniNaKraj();

				// Observations require at least one rule. A Greska thrown while building the
				// dialog is shown in an error box; its text comes from Greska.toString(), so it
				// reads "GRESKA: ..." followed by the message.
				if ( !LstPrav.instanca().prazna())
				{
					try
					{
						dijalog = new DijalogOpazanje();
						dijalog.setVisible(true);
					}
					catch(Greska g)
					{
						new GreskaD(instanca, ""+g);
					}
				}
				else
				{
					JOptionPane.showMessageDialog(menadzer, "Morate prvo korektno definisati pravila\n da bi ste mogli definisati opažanja!", "Obavestenje",
							                      JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});
		tasteri[2].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// Like observations, the conclusion dialog opens only when the rules list is not
				// empty; otherwise the user gets an information message instead.
				if ( !LstPrav.instanca().prazna())
				{
					dijalog = new DijalogZakljucak();
					dijalog.setVisible(true);
				}
				else
				{
					JOptionPane.showMessageDialog(menadzer, "Morate prvo korektno definisati pravila\n da bi ste mogli definisati zaključak!", "Obaveštenje",
							                      JOptionPane.INFORMATION_MESSAGE);
				}
			}
		});	
		tasteri[3].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				// Each step button moves the simulation, gives focus back to the steps area so the
				// arrow keys keep working, and redraws through the simulation.
				simulacija.naPocetak();
				prikazi[3].requestFocus();
				iscrtaj();
			}
		});
		tasteri[4].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				simulacija.korakNazad();
				prikazi[3].requestFocus();
				iscrtaj();
			}
		});
		tasteri[5].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				simulacija.korakNapred();
				prikazi[3].requestFocus();
				iscrtaj();
			}
		});
		tasteri[6].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent ae)
			{
				simulacija.naKraj();
				prikazi[3].requestFocus();
				iscrtaj();
			}
		});

		/********************************************************************************************/
		menadzer.dozvoliSnimi();
		// Initial state: saving is allowed, and all four navigation actions in the manager are
		// disabled until a simulation can run.
		menadzer.zabraniNaPocetak();
		menadzer.zabraniKorakNapred();
		menadzer.zabraniKorakNazad();
		menadzer.zabraniNaKraj();
		/********************************************************************************************/
	}
	/**
	 * The start state is complete only when rules and observations are both non-empty and the
	 * conclusion list has a selected entry.
	 */
	public boolean startnoStanjeKompletno()
	{
		if ( !LstPrav.instanca().prazna() && !LstOpaz.instanca().prazna() &&
			 LstZaklj.instanca().postojiSelektovan())
		{
			return true;
		}
		return false;
	}
	public void getObjasnjenja()
    {
        Objasnjenja.instanca().setVisible(true);
    }
	public void napraviIzvestaj()
    {
        Izvestaj.napraviIzvestaj();
    }
	public void novaSimulacija()
    {
        ((DraveRiaToolBar)instanca().dohvatiToolBar()).zabraniIzvestaj();
        // Rules are kept and refreshed, while conclusions, observations and loop-control data are
        // discarded. A new DraveRiaSimulacija then replaces the old one, so no earlier step
        // history remains.
        LstPrav.instanca().refresh();
        LstZaklj.instanca().isprazni();
        LstOpaz.instanca().isprazni();
        KontrolerPetlji.isprazni();
        simulacija = new DraveRiaSimulacija();
		menadzer.zabraniNaPocetak();
		menadzer.zabraniKorakNapred();
		menadzer.zabraniKorakNazad();
		menadzer.zabraniNaKraj();
		tasteri[3].setEnabled(false);
		tasteri[4].setEnabled(false);
		tasteri[5].setEnabled(false);
		tasteri[6].setEnabled(false);
		// Setting null text clears each area; the rules area (index 0) is left as it is, because
		// the rules survive a new simulation.
		prikaz.setText(null);
        prikazi[1].setText(null);//opazanja
        prikazi[2].setText(null);//zakljucak
        prikazi[3].setText(null);//koraci
		tasteri[0].setEnabled(true);
		// The define-observations and define-conclusion buttons follow the same rule as at
		// startup: they are enabled only when at least one rule exists.
		if ( !LstPrav.instanca().prazna())
		{
			tasteri[1].setEnabled(true);
			tasteri[2].setEnabled(true);
		}
		else
		{
			tasteri[1].setEnabled(false);
			tasteri[2].setEnabled(false);
		}
    }
	/**
	 * Returns null until a define button has opened a dialog, and afterwards the most recently
	 * opened dialog.
	 */
	public JDialog getDijalog()
	{
		return dijalog;
		
	}
	/**
	 * Valid indexes are 0 rules, 1 observations, 2 conclusion and 3 steps; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public JTextArea dohvatiPrikaz( int i)
	{
		return prikazi[i];
	}
	public JToolBar dohvatiToolBar()
	{
		return toolBar;
	}
	/**
	 * Indexes 0-2 are the define buttons for rules, observations and conclusion; 3-6 are to start,
	 * step back, step forward and to end. Any other value throws ArrayIndexOutOfBoundsException.
	 */
	public JButton dohvatiTaster(int i)
	{
		return tasteri[i];
	}
	public Menadzer dohvatiMenadzera()
	{
		return menadzer;
	}
	public PomocOSimulatoru dohvatiPomoc()
	{
		// Each call builds a new help window, whereas the toolbar's help button uses
		// PomocOSimulatoru.instanca().
		return new PomocOSimulatoru();
	}
	public String dohvatiEkstenziju()
	{
		// Returns the same extension that dohvatiFilter() accepts, so the saved and opened
		// simulation files match.
		return "draveRia";
	}
	public FileFilter dohvatiFilter()
	{
		return new FileNameExtensionFilter("Simulacija faktora izvesnosnti (*.draveRia)", "draveRia");
	}
	/**
	 * Requires simulacija to be a DraveRiaSimulacija; any other type throws ClassCastException.
	 */
	public void iscrtaj()
	{
		((DraveRiaSimulacija)simulacija).refresh();
	}
}
