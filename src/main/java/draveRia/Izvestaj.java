/*
 * Builds a text report of the current certainty-factor simulation and saves it to a file the user
 * picks, forcing an .rtf extension. The report is assembled in one StringBuffer in a fixed order:
 * header, the rules, the observations, the selected conclusion, the explanations from every
 * simulation state, and a timestamped footer. It reads all its data from the shared singletons
 * LstPrav, LstOpaz and LstZaklj and from the simulation held by DraveRiaRadnaPovrs. After writing,
 * it tries to open the file in write.exe.
 */
package draveRia;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Calendar;
import java.util.LinkedList;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

public class Izvestaj {
	
	
	/**
	 * Formiranje dat. fajla na disku
	 */
	public static void napraviIzvestaj(){
		
		JFileChooser c = new JFileChooser();
		
		// A new JFileChooser starts with only the accept-all filter, so this removes it and leaves
		// the rtf filter as the only choice.
		c.removeChoosableFileFilter(c.getChoosableFileFilters()[0]);
		c.setFileFilter(new FileNameExtensionFilter("Izvestaj simulacije faktoraI (*.rtf)", "rtf"));
		
		int res = c.showSaveDialog(DraveRiaRadnaPovrs.instanca());
		
		if(res == JFileChooser.APPROVE_OPTION){
			String fajlS = c.getSelectedFile().getAbsolutePath();
			
			// The check is case-sensitive: "izv" becomes "izv.rtf", and "izv.RTF" becomes
			// "izv.RTF.rtf".
			if(!fajlS.endsWith(".rtf"))
				fajlS += ".rtf";
			
			File file = new File(fajlS);
			StringBuffer sb = new StringBuffer();
			BufferedWriter output = null;
			
			try {
				
				// Opening the FileWriter creates or truncates the file before any content is
				// built.
				output = new BufferedWriter(new FileWriter(file));		
				
				dodajZaglavlje(sb);
				
				sb.append("Data su pravila jednog ekspertskog sistema.\n");
				sb.append(LstPrav.instanca().toString());
				
				sb.append("Poznata su, takodje, opazanja i odgovarajuci draveria izvesnosti:\n");
				sb.append(LstOpaz.instanca().toString());
				
				sb.append("\nPotrebno je odrediti faktor izvesnosti zakljucaka:\n\n");
				// Only the conclusion marked as selected is listed, not the whole conclusion list.
				sb.append(LstZaklj.instanca().selZaklj().toString() + "\n");

								
				sb.append("================================ RESENJE ================================\n\n");
				dodajResenje(sb);
				dodajZakljucak(sb);
				
				
				// The whole report goes to disk in one write, once the buffer is complete.
				output.write(sb.toString());
				output.close();
				
				// otvara snimljeni izvestaj; ako to ne uspe, samo obavestava korisnika
				try{
					// The success dialog appears only when launching the editor throws; a
					// successful launch shows no message.
					Runtime.getRuntime().exec("write.exe \"" + fajlS + "\"");
				}
				catch(Exception e){
					prikaziObavestenje(fajlS);
				}
			}			
			catch (FileNotFoundException e) {
				// This catch must come before the IOException one, because FileNotFoundException
				// is a subclass of it.
				new GreskaD(DraveRiaRadnaPovrs.instanca(), "Greska: nema fajla " + fajlS);
			}
			catch (IOException e) {
				new GreskaD(DraveRiaRadnaPovrs.instanca(), "Greska pri upisu podataka u fajl: " + fajlS);
			} 
			finally{
				// The writer is closed if it was opened, and a failure to close is shown in its
				// own error dialog.
				try{
					if(output != null)
						output.close();		
				}
				catch(IOException e){
					new GreskaD(DraveRiaRadnaPovrs.instanca(), "Greska pri zatvaranju fajla: " + fajlS);
				}
			}
		}
	}
	
	
	//Dodaje zaglavlje
	private static void dodajZaglavlje(StringBuffer sb){
		sb.append("*************************************************************************\n");
		sb.append("************    SIMULACIJA FAKTORA IZVESNOSTI ---- IZVESTAJ    **********\n");
		sb.append("*************************************************************************\n\n");
		sb.append("================================= POSTAVKA ==============================\n");
	}
	
	
	
	//Dodaje obavestenje o zavrsetku simulacije
	public static void dodajZakljucak(StringBuffer sb){
		sb.append("*************************************************************************\n");
		sb.append("*************************************************************************\n");
		// Appends the current date and time in the default Date.toString format.
		sb.append(Calendar.getInstance().getTime() + "\n");
		sb.append("*************************************************************************\n");
		sb.append("*************************************************************************\n");
	}
	
	
	//dodaje resenje
	private static void dodajResenje(StringBuffer sb){
		// Assumes the current simulation is a DraveRiaSimulacija; another type fails this cast.
		DraveRiaSimulacija simul = (DraveRiaSimulacija)DraveRiaRadnaPovrs.instanca().dohvatiSimulaciju();
		LinkedList<DraveRiaStanje> stanje = simul.getStanja();
		
		// Each state's explanations follow in list order, separated by a rule line.
		for(int i = 0; i < stanje.size(); i++)	{
			sb.append("\n==========================================\n\n");
			sb.append(stanje.get(i).dohvatiObjasnjenja());	
		}
		sb.append("\n\n");
	}
	
	
	//salje obavestenje o snimljenom fajlu
	private static void prikaziObavestenje(String file){
		JOptionPane.showMessageDialog( DraveRiaRadnaPovrs.instanca(), 
			    "Uspesno ste sacuvali izvestaj!",
			    "Obavestenje", 
			    JOptionPane.INFORMATION_MESSAGE);
	}
}
