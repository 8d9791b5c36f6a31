/*
 * Holds one rule: a premise, a conclusion, a certainty factor split into belief and disbelief
 * parts, and an ordinal. jednako compares conclusion names and premises, refresh resets the parts
 * and the ordinal, and toString prints the rule in the AKO … ONDA (factor) form.
 */
package draveRia;

public class Pravilo extends Elem {
	
	private Zakljucak zakljucak;
	private Preduslov preduslov=new Preduslov();
	private double draveRia;
	private double mbZ;
	private double mdZ;
	
	private int redniBroj;
	
	public void setZakljucak(Zakljucak zaklj){
		zakljucak=zaklj;
	}
	
	public void setPreduslov(Preduslov pred){
		preduslov=pred;
	}
	
	/**
	 * Splits the factor by sign. 0.6 gives mbZ 0.6 and mdZ 0, while -0.4 gives mbZ 0 and mdZ 0.4.
	 * Zero takes the else branch, so both become 0.
	 */
	public void setDraveRia(double draveRia1){
		draveRia=draveRia1;
		if (draveRia>0){
			mbZ=draveRia1;
			mdZ=0;
		}
		else{
			mdZ=-1*draveRia1;
			mbZ=0;
		}
	}
	
	public void setRedniBroj(int redniBroj){
		this.redniBroj=redniBroj;		
	}
	
	public Zakljucak getZakljucak(){
		return zakljucak;
	}
	
	public Preduslov getPreduslov(){
		return preduslov;
	}
	
	public double getDraveRia(){
		return draveRia;
	}
	
	public double getMBZ(){
		return mbZ;
	}
	
	public double getMDZ(){
		return mdZ;
	}
	
	public int getRedniBroj(){
		return redniBroj;
	}
	
	public boolean jednako(Pravilo pravilo){
		if (this.zakljucak.getNaziv().equals(pravilo.getZakljucak().getNaziv())&&
				this.preduslov.jednako(pravilo.getPreduslov()))
			return true;
		return false;
	}
	
	public void updateOpazanja(Opazanje operand){
		preduslov.updateOpazanja(operand);
	}
	
	public void refresh(){
		preduslov.refresh();
		zakljucak.refresh();
		redniBroj=0;
	}
	
	@Override
	public String toString(){
		String s = "AKO \n";
		s+=preduslov + "\n";
		s+= "ONDA \n";
		s+="("+draveRia+")";
		s+= zakljucak;
		return s;
	}

}
