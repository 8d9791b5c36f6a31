/*
 * Shows a modal, paged help dialog for the simulator, with eight pages numbered 0 to 7 and the
 * current one held in the field i. One shared dialog is created lazily by instanca(). prikazi sets
 * the page and opens the dialog, and the NAZAD and NAPRED buttons step i down or up. Every page
 * change goes through obrada, which empties the central panel, fills it with read-only text areas
 * and images for the current page, and enables or disables the two buttons so that stepping cannot
 * leave 0 to 7. Any other index makes obrada throw Greska.
 */
package draveRia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class PomocOSimulatoru extends JDialog {
	private JLabel naslov;
	private JLabel slika;
	private JPanel centralnaPloca;
	private JButton prethodno;
	private JButton sledece;
	/**
	 * Index of the page on display, read by obrada. prikazi and the two button listeners change it
	 * before calling obrada, which can only build pages 0 to 7.
	 */
	private int i=0;		
	/**
	 * Shared dialog returned by instanca() and hidden by the window listener. It stays null until
	 * the first instanca() call.
	 */
	static PomocOSimulatoru instanca;
	/**
	 * The first call builds the dialog, which also asks DraveRiaRadnaPovrs.instanca() for the
	 * owner window. Later calls return the same dialog, so its current page survives between
	 * openings.
	 */
	public static PomocOSimulatoru instanca(){
		if (instanca==null)
			return instanca= new PomocOSimulatoru();
		return instanca;
	}
	
	/**
	 * The page is rebuilt before setVisible, so the dialog opens on page i rather than on the last
	 * one viewed. Because the dialog is modal, setVisible(true) does not return until the dialog
	 * is hidden. An i outside 0 to 7 is stored, and then obrada throws Greska before the dialog
	 * shows.
	 */
	public void prikazi(int i){
		this.i=i;
		obrada();
		setVisible(true);
	}
	
	public PomocOSimulatoru(){
		// The owner window comes from DraveRiaRadnaPovrs, and true makes the dialog modal,
		// blocking input to that owner while the dialog is shown.
		super(DraveRiaRadnaPovrs.instanca().dohvatiMenadzera(),"Pomoc",true);
		setSize(1024,768);
		// A null argument centres the dialog on the screen.
		setLocationRelativeTo(null);
		setResizable(true);
		
		JPanel ploca = new JPanel();
			
		// Toolkit.getImage resolves this relative path against the process's working directory and
		// loads it lazily. A missing file gives an empty icon instead of an exception.
		slika = new JLabel(new ImageIcon(
			Toolkit.getDefaultToolkit().getImage("files/icons/sim_help.JPG")));	
		ploca.add(slika);
		naslov = new JLabel("Objašnjenja vezana za simulator");
		// Font.decode reads the name-style-size form, here a 25-point italic serif.
		naslov.setFont(Font.decode("Serif-ITALIC-25"));
		ploca.add(naslov);
			
		// The string is a BorderLayout constraint for the dialog's content pane, so the title row
		// sits on top.
		add("North",ploca);
			
		// The same variable is reused for a new panel that holds the two navigation buttons at the
		// bottom.
		ploca = new JPanel();
		prethodno=new JButton("NAZAD",new ImageIcon(
				Toolkit.getDefaultToolkit().getImage("files/icons/left.JPG")));
		// Starts disabled. The obrada call further down sets both buttons for page 0.
		prethodno.setEnabled(false);
		prethodno.setFont(Font.decode("Arial-BOLDITALIC-20"));
		prethodno.setPreferredSize(new Dimension(250,50));
		prethodno.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// There is no bound check here because NAZAD is disabled on page 0, so i only
				// drops from 1 or higher. For example, from page 3 it goes to 2 and obrada
				// rebuilds that page.
				i--;
				obrada();
			}
		});
		ploca.add(prethodno);
		
		sledece=new JButton("NAPRED",new ImageIcon(
				Toolkit.getDefaultToolkit().getImage("files/icons/right.JPG")));
		sledece.setEnabled(false);
		sledece.setFont(Font.decode("Arial-BOLDITALIC-20"));
		sledece.setPreferredSize(new Dimension(250,50));
		sledece.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				// NAPRED is disabled on page 7, so i rises to at most 7. From 6 it becomes 7, and
				// obrada builds the last page, which turns NAPRED off.
				i++;
				obrada();
			}
		});
		ploca.add(sledece);
				
		add("South",ploca);
		
		// This panel and both buttons must exist before obrada runs, since obrada clears this
		// panel and sets the buttons' enabled state.
		centralnaPloca = new JPanel();
		// Fills page 0, because i starts at 0, leaving NAZAD off and NAPRED on.
		obrada();
		add("Center",centralnaPloca);
		
		validate();
		
		// Both handlers hide the shared dialog instead of disposing it, so the next prikazi shows
		// the same window again.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent we){
				instanca.setVisible(false);
			}
			@Override
			public void windowClosed(WindowEvent we){
				instanca.setVisible(false);
			}
		});
		
	}
	
	private void obrada(){
		// Drops the previous page's components. The validate right after lays out the emptied
		// panel before new components are added.
		centralnaPloca.removeAll();
		validate();
		// Each case builds one page and then sets the buttons: page 0 turns NAZAD off, page 7
		// turns NAPRED off, and pages 1 to 6 enable both.
		switch (i) {
		case 0:{//UVOD U SIMULATOR
			JTextArea jta = new JTextArea();
			// Color.getColor(null) finds no system property and returns null, so the text area has
			// no background of its own and takes its parent's. Every text area below does the
			// same.
			jta.setBackground(Color.getColor(null));
			// Read-only, the areas act as multi-line labels. A JTextArea's preferred width follows
			// its longest line, so the space padding in these strings widens the area.
			jta.setEditable(false);
			jta.setText("                                           UVOD U SIMULATOR:                                     \n\n"+
			"1)U situacijama kada ekspertski sistem radi u neizvesnom okruženju, ne zadovoljava\n"+
			"karakterisanje činjenica i zaključaka samo kao tačnih ili netačnih. Jedno od rešenja ovoga\n"+
			"problema je karakterisanje svake činjenice i zaključka faktorom izvesnosti (engl. certainity\n"+ 
			"faktor, CF) koji predstavlja racionalan broj u intervalu\n-1 <= CF <= 1.\n\n"+
			"2)Vrednost -1 za neku činjenicu predstavlja potpuno odsustvo poverenja u datu činjenicu, dok\n"+
			"vrednost 1 predstavlja potpuno poverenje u nju. Ostale vrednosti predstavljaju veći ili manji\n" +
			"stepen (ne)poverenja u datu činjenicu, npr. CF = 0 označava da se data činjenica ne može ni\n"+
			"potvrditi niti opovrgnuti. Faktor izvesnosti se izražava kao razlika mere poverenja (engl.\n"+
			"measure of belief, MB) i mere nepoverenja (engl. measure of disbelief, MD):\n"+
			"CF(z) = MB(z) - MD(z)\n"+
			"gde su MB i MD brojevi u intervalu od 0 do 1. Na meru poverenja utiču sve činjenice koje\n" +
			"mogu potvrditi dati stav z, a na meru nepoverenja sve činjenice koje opovrgavaju dati stav z.\n" +
			"\n3)Pravila u sistemu moraju da budu tako strukturirana da bilo koje pravilo doprinosi poverenju ili\n" +
			"nepoverenju u dati zaključak.\n" +
			"Svakom pravilu u sistemu se dodeljuje faktor izvesnosti koji se zasniva na ekspertskoj\n" +
			"proceni i intuiciji-CF i komponenta faktora izvesnosti.\n" +
			"\nDa bi se takav sistem mogao simulirati potrebno je :\n1) definisati pravila sistema\n"+
			"2) uneti draveria izvesnosti za sva opažanja sistema\n" +
			"3) izabrati zaključak u sistemu čiji faktor izvesnosti želimo izračunati.\n\n\n"+
			"Sledeće: Kako definisati pravila..");
			// The panel keeps JPanel's default flow layout, so components appear in the order they
			// are added and wrap to a new row when the current one is full.
			centralnaPloca.add(jta);
			// There is no page before the first, so NAZAD is off.
			prethodno.setEnabled(false);
			sledece.setEnabled(true);		
			break;}
		case 1:{//KAKO DEFINISATI PRAVILA
			JTextArea jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("                                           KAKO DEFINISATI PRAVILA:                                   \n\n"+
			"Definisanje pravila podrazumeva njihovo unošenje u sistem. Pravila se unose pojedinačno.              \n"+
			"Da bi se pravilo unelo u sistem potrebno je pritisnuti taster 'Definisanje pravila' nakon  čega  se    \n"+
			"pojavljuje prozor:");
			centralnaPloca.add(jta);
			// Screenshot placed between the text areas. It is loaded the same lazy,
			// working-directory-relative way as the header image.
			centralnaPloca.add(new JLabel(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage("files/icons/definisanjeP.jpg"))));
				
			// jta is reassigned for each block. The earlier area is already in the panel, so it
			// stays shown.
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText(
			"\nNa prozoru postoje tri dugmeta. To su dugme za dodavanje pravia 'Dodaj pravilo', dugme za izmenu      \n"+
			"pravila 'Izmeni pravilo' i dugme za brisanje pravila 'Nova pravila'.                                  \n"+
			"Ukoliko postoji bar jedno ranije uneto pravilo, moguće je pritisnuti sva tri dugmeta. U suprotnom,    \n"+
			"moguće je pritisnuti jedino dugme za dodavanje pravila.                                               ");		
			centralnaPloca.add(jta);

			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText(
			"\n\nPritiskom na dugme 'Dodaj pravilo' otvara se novi prozor koji ce nam poslužiti za unošenje pravila. \n"+
			"Pritiskom na dugme 'Izmeni pravilo' otvara se novi prozor koji ce nam poslužiti za izmenu pravila.    \n"+
			"Pri tome u tekst polje treba uneti broj pravila koje želimo da izmenimo.\n" +
			"Pritiskom na dugme 'Nova pravila' brišu se sva pravila koja se trenutno nalaze u sistemu.             \n\n\n");
			centralnaPloca.add(jta);

			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText(
			"\nPrethodno: Uvod u simulator..                                                                      \n"+
			"Sledeće: Kako uneti pravilo..                                                                       ");		
			centralnaPloca.add(jta);
			// Middle pages have neighbours on both sides, so both buttons are on.
			prethodno.setEnabled(true);
			sledece.setEnabled(true);		
			break;}
		case 2:{//KAKO UNETI PRAVILO
			JTextArea jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("                                           KAKO UNETI PRAVILO:                                        \n\n"+
			"Pravilo se unosi pomoću prozora za unošenje pravila. Pre toga je porebno razumeti sintaksu pravila.\n"+
			"Radi lakšeg razumevanja dati su primeri pravila i gramatika prema kojoj su napisana.");
			centralnaPloca.add(jta);

			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("\nPrimer1: \n"+
			"AKO pacijent_ima_natečeno_grlo I                 \n"+
			"pacijent_ima_kijavicu\n"+ 
			"ONDA (0.6) pacijent_ima_grip");
			centralnaPloca.add(jta);
			
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("\n\nPrimer2:\n"+
			"AKO pacijent_ima_visoku_temperaturu I \n"+
			"(pacijent_oseća_malaksalost ILI\n" +
			"pacijent_oseća_bolove_u_mišićima)\n" +
			"ONDA (0.7) pacijent_ima_grip");
			centralnaPloca.add(jta);

			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("\nGramatika pravila je:\n"+
			"Pravilo = \"AKO\" Preduslov \" ONDA\" \"(\" DraveRia\")\" Zaključak\n" +
			"Preduslov = Ilst ILIopt\n" +
			"Ilst = DeoPred Iopt\n" +
			"ILIopt = \"ILI\" Ilist ILIopt\n" +
			"Iopt = \"I\" DeoPred Iopt\n" +
			"DeoPred = \"WORD\" | \"-\" \"WORD\" | \"(\" Preduslov \")\"\n" +
			"Zaključak = \"WORD\"\n" +
			"DraveRia = \"DOUBLE\"\n"+
			"\nNapomena: 'AKO', 'I', 'ILI' i 'ONDA' su ključne reči i moraju se uneti velikim slovima.               \n" +
			"           Znak '-' predstavlja negaciju pretpostavke.");		
			centralnaPloca.add(jta);

			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("\n\nPrethodno: Kako definisati pravila                                                                     \n"+
			"Sledeće:Prozor za unošenje pravila.. ");		
			centralnaPloca.add(jta);
			prethodno.setEnabled(true);
			sledece.setEnabled(true);		
			break;}
		case 3:{//PROZOR ZA UNOŠENJE PRAVILA
			JTextArea jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("                                           PROZOR ZA UNOŠENJE PRAVILA                                           ");
			centralnaPloca.add(jta);
			centralnaPloca.add(new JLabel(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage("files/icons/unosenjeP.jpg"))));
						
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("\nKada unesete pravilo potvrdite na dugme 'Unesi pravilo'.                                              \n"+
			"Ako pogrešno unesete pravilo pojaviće se prozor sa porukom o grešci koju ste napravili.\n"+
			"Pravilno uneto pravilo se pojavljuje u listi pravila i može se videti u tekst polju predviđenom za to.\n" +
			"Uneto pravilo se može kasnije izmeniti ili potpuno izbrisati.\n" +
			"Kada ste završili sa unošenjem pravila zatvorite prozor.");
			centralnaPloca.add(jta);
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("\nPrethodno: Kako uneti pravilo..                                                                        \n"+
			"Sledeće: Kako izmeniti pravilo.. ");		
			centralnaPloca.add(jta);
			prethodno.setEnabled(true);
			sledece.setEnabled(true);		
			break;}
		case 4:{//KAKO IZMENITI PRAVILO
			JTextArea jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("                                          KAKO IZMENITI PRAVILO:                                        "+
			"\n\nProzor za izmenu pravila je prikazan na slici:");
			centralnaPloca.add(jta);
			centralnaPloca.add(new JLabel(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage("files/icons/izmenaP.JPG"))));
			
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("Postupak izmene pravila je vrlo sličan postupku unošenja novog pravila. Jedna od razlika je u tome\n"+
			"što se u tekst polju već nalazi pravilo koje želimo izmeniti. Zatim, nakon unešenih izmena,\n " +
			"pritiskom na dugme 'Unesi pravilo' se ne unosi novo pravilo vec se menja postojece.\n" +		
			"Pored toga, postoji i dugme 'Izbriši pravilo' kojim se pravilo briše iz liste pravila unetih u simulator.\n" +			
			"Prethodno: Prozor za unošenje pravila..\n"+
			"Sledeće: Kako definisati opažanja..");
			centralnaPloca.add(jta);
			prethodno.setEnabled(true);
			sledece.setEnabled(true);		
			break;}
		case 5:{//KAKO DEFINISATI OPAZANJA
			JTextArea jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("                                      KAKO DEFINISATI OPAŽANJA:                                        \n\n"+
			"Kada smo završili unošenje pravila možemo započeti definisanje opažanja pritiskom na dugme \n"+
			"'Definisanje opažanja'. Nakon toga se pojavljuje, za svako opažanje, po jedan prozor:\n"	);
			centralnaPloca.add(jta);
			centralnaPloca.add(new JLabel(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage("files/icons/definisanjeO.JPG"))));
			
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("\n\nRazmatra se svako opažanje posebno. Faktor izvesnosti, koji želimo da dodelimo opažanju, unosimo      \n"+ 
			"u tekst polje. Pritiskom na dugme 'Unesi faktor izvesnosti' ili na 'Enter' dodeljujemo opažanju\n"+
			"uneseni faktor izvesnosti. Posle toga nam se pojavljuje sledeći prozor za sledeće opažanje.\n"+ 
			"Napomena: Sva opažanja, po defoltu, imaju faktor izvesnosti jednak nuli.\n" +
			"\n\n\n\n\n\n\n\n\n\n\nPrethodno: Kako izmeniti pravilo..\n"+
			"Sledeće: Kako definisati zaključak..");
			centralnaPloca.add(jta);
			prethodno.setEnabled(true);
			sledece.setEnabled(true);		
			break;}
		case 6:{//KAKO DEFINISATI ZAKLJUCAK
			JTextArea jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("                                      KAKO DEFINISATI ZAKLJUČAK:                                       \n\n"+
			"Kada smo završili unošenje pravila možemo započeti definisanje zaključka pritiskom na dugme \n"+
			"'Definisanje zaključka'. Nakon toga se pojavljuje, za svaki zaključak, po jedan prozor:\n"	);
			centralnaPloca.add(jta);
			centralnaPloca.add(new JLabel(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage("files/icons/definisanjeZ.JPG"))));
			
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("\n\nRazmata se svaki zaključak posebno. Zaključak selektujemo pritiskom na dugme 'Izaberi zaključak'       \n"+ 
			"Ukoliko želimo da pređemo na sledeći zaključak to činimo pritiskom na dugme 'Sledeći zaključak'.\n"+
			"Trenutni zaključak je prikazan u tekst polju. U simulaciji se računa faktor izvesnosti izabranog zaključka.\n"+ 
			"\nNapomena: Zaključci se pojavljuju redosledom kojim su uneta pravila.\n" +
			"\n\n\n\n\n\n\n\n\nPrethodno: Kako definisati opažanja..\n"+
			"Sledeće: Kako pokrenuti simulaciju..");
			centralnaPloca.add(jta);
			prethodno.setEnabled(true);
			sledece.setEnabled(true);		
			break;}
		case 7:{//KAKO POKRENUTI SIMULACIJU
			JTextArea jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("\n                                            POKRETANJE SIMULACIJE:                         \n                                                                                             \n"+
			"Kada ispunimo sve potrebne zahteve za pokretanje simulacije dobijamo mogućnost da pritisnemo \n"+
			"dugme 'Na početak' čime pokrećemo simulaciju.");
			centralnaPloca.add(jta);
			centralnaPloca.add(new JLabel(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage("files/icons/pokretanjeS.jpg"))));
			
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("                  Ovaj set dugmadi se koristi i za pozicioniranje u simulaciji.                                                \n");
			centralnaPloca.add(jta);
			
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("                  Nova simulacija se bira pritiskom na ikonicu 'Nova simulacija'                                              \n");
			centralnaPloca.add(jta);
			centralnaPloca.add(new JLabel(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage("files/icons/nova_sim.png"))));
			
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("                  Izveštaj simulacije se dobija pritiskom na ikonicu 'Napravi izveštaj'                                       \n");
			centralnaPloca.add(jta);
			centralnaPloca.add(new JLabel(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage("files/icons/izvestaj.png"))));
			
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("                  Ukoliko vam je potrebna pomoć u vezi rada simulatora pritisnite ikonicu 'Pomoć'                              \n");
			centralnaPloca.add(jta);
			centralnaPloca.add(new JLabel(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage("files/icons/pomoc.png"))));
			
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("                  Ukoliko su vam potrebna objašnjenja u vezi faktora izvesnosti pritisnite ikonicu 'Objašnjenja'               \n");
			centralnaPloca.add(jta);
			centralnaPloca.add(new JLabel(new ImageIcon(
					Toolkit.getDefaultToolkit().getImage("files/icons/objasnjenja.png"))));
			
			jta = new JTextArea();
			jta.setBackground(Color.getColor(null));
			jta.setEditable(false);
			jta.setText("\n\n                  Prethodno: Kako definisati zaključak..                                                                       \n");
			centralnaPloca.add(jta);
			prethodno.setEnabled(true);
			// Turning NAPRED off here is what keeps its listener from moving i to 8.
			sledece.setEnabled(false);		
			break;}
		default:
			// Reached only through prikazi with an index outside 0 to 7, since the buttons are off
			// at both ends. The panel has already been emptied by this point, and i keeps the bad
			// value.
			throw new Greska("Pomoc nije dostupna!");
		}
		// Lays out the components added by the case above.
		validate();
		// Bez ovoga ostaje nacrtan sadrzaj prethodne strane.
		repaint();
	}
}
