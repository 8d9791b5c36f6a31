/*
 * Holds the elements of a rule's premise, which are operands and the operators "I" and "ILI". It
 * copies an observation's certainty factor onto same-named elements, checks whether any element is
 * a conclusion, compares two premises element by element, and prints them.
 */
package draveRia;

public class LstPredElem extends Lista {

	/**
	 * Poredi sve elemente sa zadatim opazanjem i postavlja im faktor izvesnosti tog opazanja
	 */
	public void updateOpazanja(Opazanje operand){
		PredElem tek = (PredElem)prvo;
		
		while(tek != null){
			// Every element with that name is updated, not just the first one.
			if(tek.getNaziv().equals(operand.getNaziv()))
				tek.setDraveRia(operand.getOperand().getDraveRia());
			tek = (PredElem)tek.next;
		}
	}
	
	
	public boolean sadrziZakljucak(){
		PredElem tek = (PredElem)prvo;

		while(tek != null){
			if(tek.jeZakljucak())
				return true;
			tek = (PredElem)tek.next;
		}
		return false;
	}
	
	
	public void refresh(){
		PredElem tek = (PredElem)prvo;		
		while(tek != null){
			tek.refresh();
			tek = (PredElem)tek.next;
		}
	}


	public boolean jednako(LstPredElem lista) {
		PredElem tek1 = (PredElem)prvo;
		PredElem tek2 = (PredElem)lista.prvo;
		
		
		// Two lists are equal only if their elements match pairwise in order and both have the
		// same length.
		while(tek1 != null){
			if(tek2 == null)
				return false;
			if(!tek1.jednako(tek2)) return false;		
			tek1 = (PredElem)tek1.next;
			tek2 = (PredElem)tek2.next;
		}
		
		// The first list is exhausted here, so the lists are equal only if the second is exhausted
		// too.
		if(tek2 == null) return true;
		return false;
	}
	
	
	public String toString(){
		PredElem tek = (PredElem)prvo;
		String s = "";
		
		while(tek != null){
			
			// The operators "I" and "ILI" are printed on their own lines, which splits the premise
			// into one line per operand group.
			if("I".equals(tek.naziv) || "ILI".equals(tek.naziv))
				s += "\n";
			
			s += tek + " ";
			
			if("I".equals(tek.naziv) || "ILI".equals(tek.naziv))
				s += "\n";
			
			tek = (PredElem)tek.next;
		}
		return s;
	}
	
}
