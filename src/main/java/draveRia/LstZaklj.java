/*
 * Holds the shared list of conclusions, each of which can be marked as selected. dodaj keeps the
 * names unique and counts how many rules lead to each name. selZaklj returns the first selected
 * entry, and deselektujSelZaklj clears the mark on every entry. setZakljucke replaces the shared
 * instance.
 */
package draveRia;

public class LstZaklj extends Lista {
	
	private static LstZaklj instanca;
	
	
	public static LstZaklj instanca(){
		if(instanca == null)
			return instanca = new LstZaklj();
		return instanca;
	}
	
	public boolean postojiSelektovan(){
		Zakljucak tek = (Zakljucak)prvo;

		while(tek != null){
			// True as soon as any one conclusion is marked as selected.
			if(tek.getSelektovan())
				return true;
			tek = (Zakljucak)tek.next;
		}
		return false;
	}
	
	
	public void deselektujSelZaklj(){
		Zakljucak tek = (Zakljucak)prvo;
		
		while(tek != null){
			tek.setSelektovan(false);
			tek = (Zakljucak)tek.next;
		}		
	}
	
	
	/**
	 * Lin. iteracijom kroz listu dodeljuje svakom zakljucku odgovarajuci sekvencijalni redosledni broj
	 */
	public void dodeliBrojeve(){
		Zakljucak tek = (Zakljucak)prvo;
		int i=1;
		
		while(tek!= null){
			tek.setRedniBroj(i++);
			tek = (Zakljucak)tek.next;
		}		
	}
	
	
	/**
	 * The first selected conclusion in list order wins, and null is returned when none is
	 * selected.
	 */
	public Zakljucak selZaklj(){
		Zakljucak tek = (Zakljucak)prvo;

		while(tek != null){
			if(tek.getSelektovan())
				return tek;
			tek = (Zakljucak)tek.next;
		}
		return null;	
	}
	
	
	public Zakljucak dohvatiZakljSaImenom(String s){
		Zakljucak tek = (Zakljucak)prvo;
		
		while(tek != null){
			// s must not be null, because equals is called on it.
			if(s.equals(tek.getNaziv()))
				return tek;
			tek = (Zakljucak)tek.next;
		}		
		return null;
	}
	
	/**
	 * Ubacuje zakljucak nakon provere da li vec postoji na listi
 	 * i ukoliko postoji povecava broj pravila u kojemu se pojavljuje u posledicnom delu
	 */
	public boolean dodaj(Zakljucak zakljucak){
		// The list is scanned by name before the conclusion is appended to the tail.
		if(prvo != null){
			Zakljucak tek = (Zakljucak)prvo;
			
			while(tek != null){
				if(tek.getNaziv().equals(zakljucak.getNaziv())){
					// A repeated name is not added a second time. Instead, the entry already
					// listed counts one more rule that leads to it, and false is returned.
					tek.povecajBrojPkojaVodeDoZ();
					return false;
				}
				tek = (Zakljucak)tek.next;
			}		
			posl.next = zakljucak;
			posl = zakljucak;
			return true;
		}
		// An empty list takes the conclusion as both its head and its tail.
		posl = zakljucak;
		prvo = zakljucak;
		return true;
	}
	
	
	public static void setZakljucke(LstZaklj lista){
		instanca = lista;
	}
	

	public String toString(){
		
		String s = "ZAKLJUCCI: \n\n";
		
		if(!prazna()){
			int i = 0;
			Zakljucak tek = (Zakljucak)prvo;
			
			while(tek != null){
				i++;
				// Entries are numbered from 1 in list order.
				s+= i; s+= ")"; 
				s+= tek;
				s+= "\n";
				tek = (Zakljucak)tek.next;
			}
		}
		else 
		s += "Lista zakljucaka je prazna!"; 
		
		return s;
	}
}
