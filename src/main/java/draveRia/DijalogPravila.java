/*
 * A modal dialog, owned by the workspace's manager window, lets the user add a rule, open an
 * existing rule by its number for editing, or wipe all rules. Editing can start from the button or
 * from Enter in the number field. Both paths parse the number, look the rule up in the shared rule
 * list, and then either open a DijalogPravilo on that rule or show a GreskaD error. Closing the
 * dialog unlocks the simulation start only when the workspace reports a complete starting state.
 */
package draveRia;

import glavni.Menadzer;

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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Klasa koja predstavlja dijalog za pregled i manipulaciju pravilima.
 */
public class DijalogPravila extends JDialog{
	
	/**
	 * Dugmad za pregled i manipulaciju pravilima.
	 */
	private JButton[]dugmad=new JButton[3];
	
	/**
	 * Polje za unos broja pravila.
	 */
	private JTextField polje;
	
	/**
	 * Broj pravila koje zelimo da pregledamo ili promenimo.
	 */
	private int brPravila;
	
	/**
	 * Novi dijalog.
	 */
	private JDialog dijalog;
	
	/**
	 * Roditeljski prozor za poruke o greskama.
	 */
	private Menadzer roditelj;
	
	/**
	 * Konstruktor klase.
	 */
	 public DijalogPravila(){
		super(DraveRiaRadnaPovrs.instanca().dohvatiMenadzera(),"Definisanje pravila",true);
		setLayout(new FlowLayout());
		setSize(700,100);
		setResizable(false);
		setLocationRelativeTo(null);
		dugmad[0]=new JButton("Dodaj pravilo",
							  new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/addP.JPG")));
		dugmad[0].setFont(Font.decode("Serif-ITALIC-15"));
		add(dugmad[0]);
		dugmad[0].requestFocus();
		add(new JLabel("               "));
		add(dugmad[1]=new JButton("Izmeni pravilo",
								  new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/changeP.JPG"))));
		dugmad[1].setFont(Font.decode("Serif-ITALIC-15"));
	  	add(new JLabel("br."));
	  	add(polje=new JTextField(3));
	  	polje.setFont(Font.decode("Arial-15"));
	  	add(new JLabel("   "));
	  	add(dugmad[2]=new JButton("Nova pravila",
	  			                  new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/delP.JPG"))));
	  	dugmad[2].setFont(Font.decode("Serif-ITALIC-15"));
	  	add(new JLabel(" "));
	  	// With no rules, the edit button, the number field and the clear button are disabled,
	  	// which is the same state the clear action sets at the end. Only adding is possible.
	  	if (LstPrav.instanca().prazna()==true){
	  		dugmad[1].setEnabled(false);
	  		polje.setEditable(false);
	  		dugmad[2].setEnabled(false);
	  	}
	  	addListeners();
	 }
	 
	 /**
     * Dodeljuje listener-e odgovarajucim komponentama.
	 * Listeneri:
	 * window listener -pokrece simulaciju ukoliko nema gresaka
	 * action listener -pokrece dijalog za dodavanje pravila
	 * action listener -pokrece dijalog za izmenu pravila
	 * key listener    -pokrece dijalog za izmenu pravila na taster Enter
	 * action listener -ukida sva pravila
	 */
	 private void addListeners(){
	  	// windowClosing first warns if the rule list is still empty, then runs the unlock block.
	  	// windowClosed repeats that block because Swing fires it only when the dialog is disposed,
	  	// so the start controls also unlock on that path.
	  	addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent we){
				if(LstPrav.instanca().prazna()){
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
	  	//novo pravilo se dodaje
	  	dugmad[0].addActionListener(new ActionListener(){
	  		public void actionPerformed(ActionEvent ae){
	          	// The no-argument DijalogPravilo is the one used for adding. The one-argument form
	          	// below receives an existing Pravilo to edit.
	          	dijalog=new DijalogPravilo();
	          	dijalog.setVisible(true);
	  		}
	  	});
	  	//pravilo se modifikuje
	  	dugmad[1].addActionListener(new ActionListener(){
	  		public void actionPerformed(ActionEvent ae){
	  			try{
	  				// A parse failure gives one of two messages: "" gives "Niste uneli broj
	  				// pravila!" and "abc" gives "Niste pravilno uneli broj pravila!". The return
	  				// then skips the lookup, so brPravila keeps its previous value.
	  				brPravila=Integer.parseInt(polje.getText());
	  			}
	  			catch (NumberFormatException e){
	  				if ("".equals(polje.getText())){
	  					new GreskaD(roditelj,"Niste uneli broj pravila!");
	  				}
	  				else{
	  					new GreskaD(roditelj,"Niste pravilno uneli broj pravila!");
	  				}
	  				return;
	  			}
	  			// pronadji yields null for a number with no rule, for example 7 when only rules 1
	  			// to 3 exist, and that shows the "ne postoji" error instead of opening a dialog.
	  			Pravilo pravilo=LstPrav.instanca().pronadji(brPravila);
	  			if (pravilo!=null){
	          	dijalog=new DijalogPravilo(pravilo);
	          	dijalog.setVisible(true);
	  			}
	  			else{
	  				new GreskaD(roditelj,"Pravilo sa tim brojem ne postoji!");
	  			}
	  		}
	  	});
	  	//unos broja pravila za izmenu elektronskim putem
	  	polje.addKeyListener(new KeyAdapter(){
			public void keyPressed(KeyEvent ke){
				// Only the Enter key acts here. It repeats the edit button's parse, lookup and
				// open steps, so the two handlers must be kept in step.
				if (ke.getKeyCode()==KeyEvent.VK_ENTER){
		  			try{
		  				brPravila=Integer.parseInt(polje.getText());
		  			}
		  			catch (NumberFormatException e){
		  				if ("".equals(polje.getText())){
		  					new GreskaD(roditelj,"Niste uneli broj pravila!");
		  				}
		  				else{
		  					new GreskaD(roditelj,"Niste pravilno uneli broj pravila!");
		  				}
		  				return;
		  			}
		  			Pravilo pravilo=LstPrav.instanca().pronadji(brPravila);
		  			if (pravilo!=null){
		          	dijalog=new DijalogPravilo(pravilo);
		          	dijalog.setVisible(true);
		  			}
		  			else{
		  				new GreskaD(roditelj,"Pravilo sa tim brojem ne postoji!");
		  			}
				}
			}
	  	});
	  	//redefinisanje svih pravila
	  	dugmad[2].addActionListener(new ActionListener(){
	  		public void actionPerformed(ActionEvent ae){
	  			// The rule, observation and conclusion lists are emptied together. Display 0 is
	  			// then refreshed from the now empty rule list, and the edit and clear controls are
	  			// disabled as the constructor does for an empty list.
	  			LstPrav.instanca().isprazni();
	  			LstOpaz.instanca().isprazni();
	  			LstZaklj.instanca().isprazni();
	  			DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(0).setText(LstPrav.instanca().toString());
	  			dugmad[1].setEnabled(false);
	  	  		polje.setEditable(false);
	  	  		dugmad[2].setEnabled(false);
	  		}
	  	});
	 }

		/**
	     * Dijalog sluzi kao informacija korisniku		
		 */
		private void prikaziObavestenje(){
			JOptionPane.showMessageDialog(this,"Morate definisati pravila, opažanja i zaključak"+"\n da bi se simulacija mogla pokrenuti!","Obaveštenje",JOptionPane.INFORMATION_MESSAGE);
		}

}//DijalogPravila
