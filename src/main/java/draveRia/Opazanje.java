package draveRia;

/**
 * Opazanje: osnovni element preduslova koji nije zakljucak nijednog pravila, sa svojim faktorom
 * izvesnosti.
 */
public class Opazanje extends Elem {

	/**
	 * Element bez negacije koji nosi faktor izvesnosti samog opazanja.
	 */
	private PredElem operand = new PredElem();

	/**
	 * Preuzima naziv i trenutni faktor elementa; negiranom elementu se vraca znak.
	 */
	public Opazanje(PredElem elem) {
		operand.setNaziv(elem.getNaziv());
		// 0 - x, a ne -x, da negirani element sa 0 ne da -0.0.
		operand.setDraveRia(elem.negacija ? 0 - elem.getDraveRia() : elem.getDraveRia());
	}

	public String getNaziv() {
		return operand.getNaziv();
	}

	public PredElem getOperand() {
		return operand;
	}

	public void setDraveRia(double draveRia) {
		operand.setDraveRia(draveRia);
	}

	@Override
	public String toString() {
		return getNaziv() + " (" + operand.getDraveRia() + ")";
	}
}
