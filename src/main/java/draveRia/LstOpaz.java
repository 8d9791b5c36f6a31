/*
 * Holds the shared list of observations. Its dodaj refuses an observation whose name is already
 * listed, and setOpazanja can replace the shared instance.
 */
package draveRia;

public class LstOpaz extends Lista {
	
	
	private static LstOpaz instanca;
	
	
	public static LstOpaz instanca(){
		if(instanca == null)
			return instanca = new LstOpaz();
		return instanca;
	}
	
	
	/**
	 * Provera da li je nas doadjeni opazanje vec na listi pre ubacivanja
	 */
	public boolean dodaj(Opazanje opazanje){
		// This overloads rather than overrides the base dodaj, so a call made through a Lista or
		// Elem type reaches the base version without the name check.
		if(prvo != null){
			for(Opazanje tek = (Opazanje)prvo; tek != null; tek = (Opazanje)tek.next){
				if(tek.getNaziv().equals(opazanje.getNaziv()))
					return false;
			}
			posl.next = opazanje;
			posl = opazanje;
			return true;
		}
		posl = opazanje;
		prvo = opazanje;
		return true;
	}
	

	public static void setOpazanja(LstOpaz lista){
		instanca = lista;
	}
	
	
	/**
	 * Vraca String svih opazanja u listi
	 */
	public String toString(){
		String s = "OPAZANJA: \n\n";
		
		if(!prazna()){
			int i = 0;
			Opazanje tek = (Opazanje)prvo;
			while(tek != null){
				i++;
				// Entries are numbered from 1, for example "1)" followed by the observation's
				// text.
				s += i; s+= ")"; 
				s += tek;
				s+= "\n";
				tek = (Opazanje)tek.next;
			}
		}
		else
			s += "Lista opazanja je prazna!";
		
		return s;
	}

	
}
