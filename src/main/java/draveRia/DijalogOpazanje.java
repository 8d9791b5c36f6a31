package draveRia;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**  
 * Klasa koja predstavlja dijalog za unos faktora izvesnosti opazanja.
 */
public class DijalogOpazanje extends JDialog {
	/**
	 * Dugme za potvrdu unosa faktora izvesnosti.
	 */
	private JButton dugme;
	
	/**
	 * Dugme za pomoc za dijalog.
	 */
	private JButton dugmeZaPomoc;
	
	/**
	 * Prostor za unos teksta.
	 */
	private JTextField polje;
	
	/**
	 * Reprezentacija trenutnog opazanja.
	 */
	private Opazanje opazanje;	
	
	/**
	 * Iterator nad listom opazanja.
	 */
	private Iterator iterator;
	
	/**
	 * Tekstualni prostor za prikaz opazanja.
	 */
	private JTextArea textPolje;

	/**
	 * Konstruktor dijaloga.
	 */
	public DijalogOpazanje(){
		// Modal over the manager window, so setVisible blocks the caller until this dialog closes.
		super(DraveRiaRadnaPovrs.instanca().dohvatiMenadzera(),"Definisanje faktora izvesnosti za opažanje",true);
		setLayout(new FlowLayout());
		setSize(700,100);
		setResizable(false);
		setLocationRelativeTo(null);	
		// The observation list is filled from the rules before it is shown and iterated.
		LstPrav.instanca().popuniListuOpazanja();
		DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(1).setText(LstOpaz.instanca().toString());
		//dohvatanje prvog opazanja-atributa iz liste
		iterator=new Iterator(LstOpaz.instanca());
		// With no observations the constructor throws, and no components are added.
		opazanje=(Opazanje)iterator.first();	
		if (opazanje!=null){
			textPolje=new JTextArea(2,20);
			textPolje.setText(opazanje.getNaziv()+"");
			textPolje.setFont(Font.decode("Arial-15"));
			// Color.getColor(null) yields null, so the area takes its container's background.
			textPolje.setBackground(Color.getColor(null));
			JScrollPane scrollPane=new JScrollPane(textPolje);
			textPolje.setEditable(false);
			add(scrollPane);
			add(polje=new JTextField(6));
			polje.setFont(Font.decode("Arial-15"));
			// The field starts with the current factor, so confirming without editing keeps that
			// factor.
			polje.setText(opazanje.getOperand().getDraveRia()+"");
			add(dugme=new JButton("Unesi faktor izvesnosti",
					new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/insert.JPG"))));
			dugme.setFont(Font.decode("Serif-ITALIC-15"));
			add(dugmeZaPomoc=new JButton(
			new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/help.JPG"))));
			dugmeZaPomoc.setFont(Font.decode("Serif-ITALIC-15"));
			addListeners();
		}
		else{
			//da za svaku cinjenicu postoji bar jedno opazanje!!
			throw new Greska("Ne postoji nijedno opazanje!\nProverite ispravnost unetih pravila.");
		}
	}

	
	 /**
     * Dodeljuje listener-e odgovarajucim komponentama.
	 * Listeneri:
	 * window listener   -pokrece simulaciju ukoliko nema gresaka 
	 * action listener   -registruje unos faktora izvesnosti za trenutno opazanje
	 * key listener      -registruje elektronski unos faktora izvesnosti 
	 * 					  za trenutno opazanje
	 * action listener   -prikazuje pomoc o unosu faktora izvesnosti
     */
	private void addListeners(){
		//da bi pocelo pokretanje simulacije
		addWindowListener(new WindowAdapter(){
			// windowClosing fires on the close button. A JDialog only hides by default there, so
			// windowClosed fires only after dispose(). Both paths enable the start button once the
			// initial state is complete.
			public void windowClosing(WindowEvent we){
				if(LstOpaz.instanca().prazna()){
					prikaziObavestenje();
				}
				if(DraveRiaRadnaPovrs.instanca().startnoStanjeKompletno()){
					DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().dozvoliNaPocetak();
					DraveRiaRadnaPovrs.instanca().dohvatiTaster(3).setEnabled(true);
					DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(3).requestFocus();
				}
			}
			public void windowClosed(WindowEvent we){
				if(DraveRiaRadnaPovrs.instanca().startnoStanjeKompletno()){
					DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().dozvoliNaPocetak();
					DraveRiaRadnaPovrs.instanca().dohvatiTaster(3).setEnabled(true);
					DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(3).requestFocus();
				}
			}
		});
		//registrovanje promena atributa faktor instance
		dugme.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				// 2 is the rejection value, outside -1..1. Valid text is parsed a second time for
				// the setter, and the same text gives the same value.
				if (obradaFaktoraI(polje)==2){}
				else {
					opazanje.setDraveRia(obradaFaktoraI(polje));
					LstPrav.instanca().updateOpazanja(opazanje);
					// After the last observation next() returns null, and the dialog disposes
					// itself, which fires windowClosed.
					opazanje=(Opazanje)iterator.next();	
					if (opazanje!=null){
		    			textPolje.setText(opazanje.getNaziv());	
						polje.setText(opazanje.getOperand().getDraveRia()+"");
						polje.requestFocus();
					}
					else {dispose();}
					DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(1).setText(LstOpaz.instanca().toString());
				}
			}
		});
		polje.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent ke){
				if (ke.getKeyCode()==KeyEvent.VK_ENTER){
					// Enter in the field does exactly what the confirm button does.
					if (obradaFaktoraI(polje)==2){}
					else{
						opazanje.setDraveRia(obradaFaktoraI(polje));
					    LstPrav.instanca().updateOpazanja(opazanje);
					    opazanje=(Opazanje)iterator.next();
					    if (opazanje!=null){
			    			textPolje.setText(opazanje.getNaziv());	
							polje.setText(opazanje.getOperand().getDraveRia()+"");
							polje.requestFocus();
						}
						else {dispose();}
					    DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(1).setText(LstOpaz.instanca().toString());
					}
				}
			}
		});	
		//pomoc o unosu faktora izvesnosti
		dugmeZaPomoc.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				PomocOSimulatoru.instanca().prikazi(5);
		  	}		
		});
	}	

	/**
	 * Vrsi provere odgovarajuceg formata unetih podataka.
	 * @param polje - <code>JTextField</code> na koji je uradjen unos
	 * @return double - ukoliko je unos ispravan ili
	 * 			   2, vrednost
	 * 		       za koju nema semantike ukoliko je unos pogresan (npr. prazno, 
	 * 			   nije vrednost u opsegu od -1 do 1, ili nije uopste broj)
	 */
	private double obradaFaktoraI(JTextField polje){
		double faktor=2;//bez semantike
		try{
			// A number outside -1..1 is reread as the digits after "0.", so 7 becomes 0.7 and 25
			// becomes 0.25. Text such as -5 or 1.5 fails that second parse, and faktor keeps the
			// first value.
			faktor=Double.parseDouble(polje.getText());
			if (faktor>1||faktor<-1){
				String popravka="0.";
				popravka+=polje.getText();	
				faktor=Double.parseDouble(popravka);
			}
		}
		catch (NumberFormatException e){
			// Empty text gets its own message. Any other unparsable text, including a failed "0."
			// retry, gets the general message.
			if ("".equals(polje.getText())){
				new GreskaD(DraveRiaRadnaPovrs.instanca().dohvatiMenadzera(),
							"Niste uneli faktor izvesnosti!");
			}
			else{
				new GreskaD(DraveRiaRadnaPovrs.instanca().dohvatiMenadzera(),
							"Niste pravilno uneli faktor izvesnosti!");
			}
		}
		// Also rejects a failed retry, where faktor still holds the out-of-range first value.
		if(faktor>1||faktor<-1){
			return 2;
		}
		else{
			return faktor;
		}
	}
	
	/**
     * Dijalog sluzi kao informacija korisniku		
     */
	private void prikaziObavestenje(){
		JOptionPane.showMessageDialog(this,"Morate definisati pravila, opažanja i zaključak"+"\n da bi se simulacija mogla pokrenuti!","Obaveštenje",JOptionPane.INFORMATION_MESSAGE);
	}

}//DijalogOpazanje
