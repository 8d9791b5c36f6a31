/*
 * Holds the shared list of rules, which is the source of the rest of the model. From the rules it
 * rebuilds the conclusion list and the observation list, passes observation values and refresh
 * calls on to every rule, and numbers the rules. It also finds a rule by its position or by its
 * conclusion. Adding a rule equal to one already present throws Greska.
 */
package draveRia;

public class LstPrav extends Lista {
	
	private static LstPrav instanca;
	
	
	private LstPrav(){};
	
	public static LstPrav instanca(){
		if(instanca == null)
			return instanca = new LstPrav();
		return instanca;
	}
	
	
	/**
	 * Equality is decided by Pravilo.jednako against each stored rule.
	 */
	public boolean postoji(Pravilo pravilo){
		Pravilo tek = (Pravilo)prvo;
		
		while(tek != null){
			if(pravilo.jednako(tek))
				return true;
			tek = (Pravilo)tek.next;
		}
		return false;
	}
	
	
	public boolean dodaj(Pravilo pravilo){
		if(!postoji(pravilo)){
			if(prvo == null){
				posl = pravilo;
				prvo = pravilo;
			}
			else{
				posl.next = pravilo;
				posl = pravilo;
			}
			return true;
		}
		else 
			throw new Greska("Pravilo vec postoji u sistemu.");
	}

	public Pravilo pronadji(int brPravila) {
		Pravilo tek = (Pravilo)prvo;
		
		// Positions start at 1, and 0 or a negative value returns the first rule. For example, 3
		// steps forward twice, and a list shorter than 3 returns null.
		for(int i = 0; i < brPravila - 1; i++)
			if(tek!= null && tek.next != null)
				tek = (Pravilo)tek.next;
			else return null;
		return tek;
	}
	
	
	public void popuniListuZakljucaka(){
		// The conclusion list is cleared first, so it reflects only the current rules.
		LstZaklj.instanca().isprazni();
		Pravilo tek = (Pravilo)prvo;
		
		while(tek != null){
			// Each conclusion's counter is reset to 1, and LstZaklj.dodaj raises the counter of an
			// entry with the same name. Two rules that both conclude "Z" therefore leave one entry
			// with count 2.
			tek.getZakljucak().setBrojPkojaVodeDoZ(1);
			LstZaklj.instanca().dodaj(tek.getZakljucak());		
			tek = (Pravilo)tek.next;
		}
	}
	
	
	public boolean daLiJeZakljucak(PredElem elem){
		Pravilo tek = (Pravilo)prvo;
		
		while(tek != null){
			if(elem.getNaziv().equals(tek.getZakljucak().getNaziv()))
				return true;
			tek = (Pravilo)tek.next;
		}	
		return false;
	}
	
	
	/**
	 * Izvlaci sve operande, cije nazive dodaje u listu opazanja
	 */
	public void popuniListuOpazanja(){
		// The observation list is rebuilt from scratch each time.
		LstOpaz.instanca().isprazni();
		Pravilo tek = (Pravilo)prvo;
		
		while(tek != null){			
			Iterator iterator = new Iterator(tek.getPreduslov().getElemList());
			iterator.first();
			PredElem temp;
			
			while(!iterator.isDone()){			
				temp = (PredElem)iterator.currentItem();
				
				// Only operands that are not the conclusion of some rule become observations, and
				// repeated names are dropped by LstOpaz.dodaj.
				if(temp.jeOperand() && !daLiJeZakljucak(temp))
						LstOpaz.instanca().dodaj(new Opazanje(temp));
				iterator.next();
			}					
			tek = (Pravilo)tek.next;
		}
	}
	

	/**
	 * Prosledjuje zadato opazanje svim pravilima u listi
	 */
	public void updateOpazanja(Opazanje operand){
		Pravilo tek = (Pravilo)prvo;
		
		while(tek != null){
			tek.updateOpazanja(operand);
			tek = (Pravilo)tek.next;
		}
	}
	
	
	/**
	 * Krecuci se kroz listu pravila dodjeljuje im sekvencijalne redosledne brojeve
	 */
	public void dodeliBrojeve(){
		Pravilo tek = (Pravilo)prvo;
		// Numbering starts at 1 and follows list order.
		int i=1;
		
		while(tek!= null){
			tek.setRedniBroj(i++);
			tek = (Pravilo)tek.next;
		}		
	}


	/**
	 * Returns the i-th rule, counting from 1, whose conclusion has this name. With i = 2 the
	 * second match is returned, and with i of 0 or below the counter never reaches zero, so the
	 * result is null.
	 */
	public Pravilo getPraviloSaZakljuckom(Zakljucak zaklj, int i) {
		Pravilo tek = (Pravilo)prvo;
		
		while(tek != null){
			if(tek.getZakljucak().getNaziv().equals(zaklj.getNaziv()))
				if(--i == 0)
				return tek;
			tek = (Pravilo)tek.next;
		}
		return null;	
	}
	
	
	public void refresh(){
		Pravilo tek = (Pravilo)prvo;
		
		while(tek != null){
			tek.refresh();
			tek = (Pravilo)tek.next;
		}
	}
	
	
	public static void setPravila(LstPrav lista){
		instanca = lista;
	}


	public String toString(){
		
		String s = "PRAVILA:\n\n";
		if(!prazna()){
			int i = 0;
			Pravilo tek = (Pravilo)prvo;
			
			while(tek != null){
				i++;
				
				s+= i; s+= ")"; s+= tek;
				s+= "\n\n";
				
				tek = (Pravilo)tek.next;
			}
		}
		else 
		s += "Lista pravila je prazna!\n"; 
		
		return s;
	}

	
	
}
