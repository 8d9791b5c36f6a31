package draveRia;

/**
 * Parser pravila, po gramatici iz pomoci:
 * <pre>
 * Pravilo   = "AKO" Preduslov "ONDA" "(" DraveRia ")" Zakljucak
 * Preduslov = Ilst ILIopt
 * Ilst      = DeoPred Iopt
 * ILIopt    = "ILI" Ilst ILIopt
 * Iopt      = "I" DeoPred Iopt
 * DeoPred   = WORD | "-" WORD | "(" Preduslov ")"
 * Zakljucak = WORD
 * DraveRia  = DOUBLE
 * </pre>
 * Preduslov se pamti kao infiksna lista elemenata, redom kojim su napisani, jer je takvu
 * racuna Calculator.
 */
public class Parser {

	private Tokenstream ts;
	private Preduslov preduslov;

	public Parser(Tokenstream ts) {
		this.ts = ts;
	}

	/**
	 * Popunjava zadato pravilo; ako pravilo nije ispravno, baca Greska i pravilo ostaje kakvo je
	 * bilo.
	 */
	public Pravilo parse(Pravilo pravilo) {
		preduslov = new Preduslov();
		ocekuj(Tokenstream.AKO, "Pravilo mora početi ključnom rečju AKO,");
		preduslov();
		ocekuj(Tokenstream.ONDA, "Očekivana je ključna reč ONDA,");
		ocekuj('(', "Očekivana je zagrada ( ispred faktora izvesnosti pravila,");
		if (ts.tok != Tokenstream.DOUBLE)
			throw ts.greskaParsera("Očekivan je faktor izvesnosti pravila,");
		double draveRia = ts.nval;
		if (draveRia < -1 || draveRia > 1)
			throw new Greska("Faktor izvesnosti pravila mora biti između -1 i 1, a unet je: " + draveRia);
		ts.next();
		ocekuj(')', "Očekivana je zagrada ) iza faktora izvesnosti pravila,");
		if (ts.tok != Tokenstream.WORD)
			throw ts.greskaParsera("Očekivan je zaključak pravila,");
		Zakljucak zakljucak = new Zakljucak(ts);
		ts.next();
		if (ts.tok != Tokenstream.EOF)
			throw ts.greskaParsera("Iza zaključka pravila ne sme biti ničega,");

		pravilo.setPreduslov(preduslov);
		pravilo.setDraveRia(draveRia);
		pravilo.setZakljucak(zakljucak);
		return pravilo;
	}

	// Preduslov = Ilst ILIopt
	private void preduslov() {
		ilst();
		while (ts.tok == Tokenstream.ILI) {
			dodaj();
			ilst();
		}
	}

	// Ilst = DeoPred Iopt
	private void ilst() {
		deoPred();
		while (ts.tok == Tokenstream.I) {
			dodaj();
			deoPred();
		}
	}

	// DeoPred = WORD | "-" WORD | "(" Preduslov ")"
	private void deoPred() {
		if (ts.tok == Tokenstream.WORD) {
			dodaj();
		} else if (ts.tok == '-') {
			ts.next();
			if (ts.tok != Tokenstream.WORD)
				throw ts.greskaParsera("Iza znaka - očekivan je naziv pretpostavke,");
			preduslov.dodajPredElem(new PredElem(ts, true));
			ts.next();
		} else if (ts.tok == '(') {
			dodaj();
			preduslov();
			if (ts.tok != ')')
				throw ts.greskaParsera("Očekivana je zagrada ) u preduslovu,");
			dodaj();
		} else {
			throw ts.greskaParsera("Očekivana je pretpostavka pravila,");
		}
	}

	// Tekuci token postaje element preduslova.
	private void dodaj() {
		preduslov.dodajPredElem(new PredElem(ts));
		ts.next();
	}

	private void ocekuj(int tok, String poruka) {
		if (ts.tok != tok)
			throw ts.greskaParsera(poruka);
		ts.next();
	}
}
