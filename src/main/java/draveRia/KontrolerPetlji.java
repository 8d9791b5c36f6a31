/*
 * Keeps a stack of (conclusion name, number) pairs that refuses duplicates, shared through one
 * lazily created static instance. push checks the current entries with proveri before storing, the
 * array grows ten slots at a time, and isprazni replaces the shared instance with an empty one.
 */
package draveRia;

import java.io.Serializable;

public class KontrolerPetlji implements Serializable{

	private static KontrolerPetlji instanca;
	private Unos[] sadrzaj;
	
	private class Unos implements Serializable{
		String zakljucak; int brojP;
		Unos(String zaklj, int broj){
			zakljucak = zaklj;
			brojP = broj;
		}
	}
	
	private int vrh = 0;
	private int kapacitet = 0;
	
	public void postaviInstancu(KontrolerPetlji inst){
		instanca = inst;
	}
	
	/**
	 * Stavlja par (zakljucak, broj) na stek ako vec nije na njemu
	 */
	public boolean push(String zakljucak, int broj){
		Unos temp = new Unos(zakljucak, broj);
		
		// The check is a linear scan, so a pair that is already stacked is rejected and push
		// returns false.
		if(proveri(temp)){
			if(vrh == kapacitet)
				prosiri();
			sadrzaj[vrh++] = temp;
			return true;
		}
		else return false;
		
	}
	
	
	
	public Unos pop(){
		// The stack must not be empty: with vrh at 0 this reads index -1 and throws
		// ArrayIndexOutOfBoundsException.
		return sadrzaj[--vrh];
	}
	
	
	
	public boolean proveri(Unos unos){
		for(int i=0; i<vrh; i++){
			if((sadrzaj[i].zakljucak.equals(unos.zakljucak)) && (sadrzaj[i].brojP == unos.brojP))
				return false;
		}
		return true;
	}
	
	
	private void prosiri(){
		Unos[] temp;
		// kapacitet is raised before the copy, so growing from 10 gives a 20-slot array and copies
		// the old indices 0 to 9.
		temp = new Unos[kapacitet += 10];
		for(int i =0; i < kapacitet - 10; i++)
			temp[i] = sadrzaj[i];
		sadrzaj = temp;
	}
	
	
	public KontrolerPetlji(){
		kapacitet = 10;
		sadrzaj = new Unos[10];
		vrh = 0;
	}


	public static KontrolerPetlji instanca(){
		if(instanca == null)
			return instanca = new KontrolerPetlji();
		return instanca;
	}
	
	public static void isprazni(){
		instanca = new KontrolerPetlji();
	}
}
