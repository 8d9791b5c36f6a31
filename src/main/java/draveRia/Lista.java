/*
 * A singly linked list over Elem nodes, chained through next, with head and tail pointers.
 * Subclasses add typed insertion, lookup and printing on top of it.
 */
package draveRia;

import java.io.Serializable;

public abstract class Lista implements Serializable {
	
	Elem prvo;
	
	Elem posl;

	public boolean prazna() {
		if(prvo == null) return true;
		else return false;
	}
	
	
	
	public boolean dodaj(Elem elem){
		if(prvo == null){
			posl = elem;
			prvo = elem;
		}
		else{
			posl.next = elem;
			posl = elem;
		}
		return true;
	}
	
	public boolean izbaci(Elem element){
		Elem pret = null;
		
		for(Elem tek = prvo; tek != null; tek = tek.next){
		    // Matching uses equals. Removing the tail moves posl back to its predecessor, which is
		    // null when the only element goes.
		    if(tek.equals(element)){
		    	if(tek == posl)
		    		posl = pret;
		    	tek = tek.next;
		    	
		    	if(pret == null)
		    		prvo = tek;
		        else
		        	pret.next = tek;
		        return true;
		    }
		    else pret = tek;
		}
		
		return false;
	}
	
	
	/**
	 * Brise elemente liste jedan po jedan
	 */
	public void isprazni(){
		Elem temp;
		// Each node's next is cleared as it is unlinked.
		while(prvo != null){
			temp = prvo;
			prvo = prvo.next;
			temp.next = null;
		}
		posl = null;
		prvo = null;
	}	
}
