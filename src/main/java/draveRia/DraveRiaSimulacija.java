/*
 * Builds and replays a step-by-step explanation of how the certainty factor of the selected
 * conclusion is derived from rules and observations. algoritam starts a recursive descent.
 * izracunajCFZ walks every rule that yields a conclusion, izracunajCFPP and izracunajMBMDElemPred
 * evaluate that rule's premise and recurse back into izracunajCFZ for premise elements that are
 * themselves conclusions, and izracunajZbirnuMBMD merges results with the cumulative MB/MD
 * formulas. Each explained step is appended to stanja and numbered by the shared counter i. The
 * navigation methods move korak through that list and keep menu items and buttons 3 to 6 in step,
 * while snimi and ucitaj persist the rule lists, loop controller and explanation state in one
 * fixed order.
 */
package draveRia;

import glavni.Simulacija;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.LinkedList;

public class DraveRiaSimulacija implements Simulacija {

	/**
	 * Ordered explanation steps produced by one run of the algorithm; korak indexes the step
	 * currently shown, so valid values run from 0 to size - 1.
	 */
	private LinkedList<DraveRiaStanje> stanja;

	/**
	 * Index of the shown step in stanja; the navigation methods change it by one per call and
	 * derive button states from it.
	 */
	private int korak;

	/**
	 * Scratch buffer reused for every step's text; it is overwritten per step, so each message
	 * must be added to stanja before the next step (including a recursive call) reassigns it.
	 */
	private String text;

	/**
	 * Running step number printed as "Korak n"; it is shared across all recursive calls so
	 * numbering stays continuous, and algoritam resets it to 0.
	 */
	private int i = 0;

	/**
	 * Set once algoritam has produced stanja; naPocetak uses it to choose between rewinding the
	 * existing steps and computing them anew.
	 */
	private boolean izvrsenAlgoritam;

	/**
	 * Returns the field itself, so callers see and share the live list rather than a snapshot.
	 */
	public LinkedList<DraveRiaStanje> getStanja() {
		return stanja;
	}

	/**
	 * Moves one step forward without a bounds check of its own; it relies on the forward button
	 * and menu item being disabled once the last step is reached.
	 */
	@Override
	public void korakNapred() {
		this.korak++;

		// Leaving step 0 is the only moment the backward controls become usable, so they are
		// enabled exactly here rather than on every step.
		if(korak == 1){
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().dozvoliNaPocetak();
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(3)
					.setEnabled(true);
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().dozvoliKorakNazad();
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(4)
					.setEnabled(true);
		}
		// Reaching the last index disables forward and jump-to-end; with 10 steps this fires when
		// korak becomes 9.
		if (korak == stanja.size() - 1) {
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniKorakNapred();
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(5)
					.setEnabled(false);
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniNaKraj();
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(6)
					.setEnabled(false);
		}

		// Returns keyboard focus to the explanation view after each move.
		DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(3).requestFocus();
	}

	/**
	 * Mirror of korakNapred; it expects korak to be above 0 when called, which the disabled
	 * backward controls at step 0 enforce.
	 */
	@Override
	public void korakNazad() {
		this.korak--;

		// Arriving back at the first step turns off jump-to-start and step-back.
		if (korak == 0) {
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniNaPocetak();
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(3)
					.setEnabled(false);
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniKorakNazad();
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(4)
					.setEnabled(false);
		}
		// Stepping back from the last index (size - 1) lands on size - 2, the one point where
		// forward and jump-to-end must be re-enabled; with 10 steps that is korak 8.
		if(korak == stanja.size() - 2){
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().dozvoliKorakNapred();
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(5)
					.setEnabled(true);
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().dozvoliNaKraj();
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(6)
					.setEnabled(true);
		}
		
		DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(3).requestFocus();
	}

	@Override
	public void naKraj() {
		// Calls korakNapred repeatedly rather than setting korak directly, so the button toggling
		// at index 1 and at the last index still happens along the way.
		while (korak < stanja.size() - 1) {
			korakNapred();
		}
		DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(3).requestFocus();
	}

	@Override
	public void naPocetak() {
		// Clears the loop controller first so rule entries pushed during an earlier run cannot be
		// mistaken for a cycle in this one.
		KontrolerPetlji.isprazni();

		// Buttons 0 to 2 are switched off while a simulation is active and switched back on in
		// ucitaj before a simulation state is known.
		DraveRiaRadnaPovrs.instanca().dohvatiTaster(0).setEnabled(false);
		DraveRiaRadnaPovrs.instanca().dohvatiTaster(1).setEnabled(false);
		DraveRiaRadnaPovrs.instanca().dohvatiTaster(2).setEnabled(false);

		DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniNaPocetak();
		DraveRiaRadnaPovrs.instanca().dohvatiTaster(3).setEnabled(false);
		DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniKorakNazad();
		DraveRiaRadnaPovrs.instanca().dohvatiTaster(4).setEnabled(false);
		DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().dozvoliKorakNapred();
		DraveRiaRadnaPovrs.instanca().dohvatiTaster(5).setEnabled(true);
		DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().dozvoliNaKraj();
		DraveRiaRadnaPovrs.instanca().dohvatiTaster(6).setEnabled(true);

		((DraveRiaToolBar) DraveRiaRadnaPovrs.instanca().dohvatiToolBar())
				.dozvoliIzvestaj();

		// After a completed run the existing steps are kept and the view is simply rewound to 0;
		// only the first call computes them.
		if (izvrsenAlgoritam) {
			while (korak > 0)
				korakNazad();
		} else {

			// Rules and conclusions receive their numbers before the run, since every step text
			// prints those numbers as Pn and zn.
			LstPrav.instanca().dodeliBrojeve();
			LstZaklj.instanca().dodeliBrojeve();

			// A fresh list and korak 0 must be in place before algoritam, because every helper
			// appends to stanja.
			stanja = new LinkedList<DraveRiaStanje>();
			korak = 0;
			algoritam();
		}
	}

	/**
	 * Algoritam racunanja faktora izvesnosti selektovanog zakljucka.
	 */
	public void algoritam() {

		// Restarts step numbering, then computes the selected conclusion; the flag is set after
		// izracunajCFZ returns, even when an error was handled inside it.
		i = 0;
		Zakljucak selektovanZaklj = LstZaklj.instanca().selZaklj();
		izracunajCFZ(selektovanZaklj);

		izvrsenAlgoritam = true;
	}

	/**
	 * Rekurzivni algoritam koji ra\u010duna faktor izvesnosti zaklju\u010dka
	 * 
	 * @param zaklj
	 *            zaklju\u010dak za koji ra\u010dunamo faktor izvesnosti
	 * @return zaklju\u010dak isti kao \u0161to je prosledjen uz dodatak izra\u010dunatog
	 *         faktora izvesnosti
	 */
	public Zakljucak izracunajCFZ(Zakljucak zaklj) {
		// The try wraps the whole body of each recursive call, so an error in a nested conclusion
		// is handled at that level and zaklj is still returned to the caller.
		try {

			// With more than one rule concluding zaklj, the user is first shown the cumulative
			// MB/MD formulas that will later combine the per-rule results.
			if (zaklj.getBrojPkojaVodeDoZ() > 1) {
				text = "Korak " + (i++) + ":\n" + "Do zaklju\u010dka:" + "\n"
						+ zaklj.getNaziv() + " = z" + zaklj.getRedniBroj()
						+ "\n" + "vode " + zaklj.getBrojPkojaVodeDoZ()
						+ " pravila" + "\n"
						+ "zbog toga moramo izra\u010dunati zbirne mere"
						+ "\n" + "poverenja i nepoverenja zaklju\u010dka:"
						+ "\n" + zaklj.getNaziv() + "\n" + "pomo\u0107u formula:"
						+ "\n\n" + "Zbirna mera poverenja" + "\n"
						+ "MBcum(z, e1,2)= 0 ako je MDcum(z, e1,2)= 1" + "\n"
						+ "MBcum(z, e1,2)= \n"
						+ "   MB(z,e1) + MB(z,e2) - MB(z,e1) * MB(z,e2)"
						+ "\n\n" + "Zbirna mera nepoverenja" + "\n"
						+ "MDcum(z, e1,2)= 0 ako je MBcum(z, e1,2)= 1" + "\n"
						+ "MDcum(z, e1,2)= \n"
						+ "   MD(z,e1) + MD(z,e2) - MD(z,e1) * MD(z,e2)"
						+ "\n\n" + "a zatim i zbirni faktor izvesnosti" + "\n"
						+ "na osnovu formule:" + "\n"
						+ "CF(z, e1,2)= MBcum(z, e1,2) - MDcum(z, e1,2)"
						+ "\n\n" + "Gde su e1 i e2 dve nezavisne pretpostavke";

				stanja.addLast(new DraveRiaStanje(text));

			}

			// One-based index of the rule currently used among those whose conclusion is zaklj.
			int broj = 1;

			// Preuzimamo pravilo 
			Pravilo pravilo = LstPrav.instanca().getPraviloSaZakljuckom(zaklj,
					broj);

			// A do-while, so the rule fetched for broj 1 is used before any null test; a rule for
			// index 1 is a precondition, and the loop ends once the lookup for the next index
			// returns null.
			do {
				// Ako pravilo postoji ono daje faktor izvesnosti
				// zakljucka kao zakljucak novog pravila
				Zakljucak noviZakljucak = pravilo.getZakljucak();
				// The rule's conclusion object takes the number of zaklj so its step texts print
				// the same zn.
				noviZakljucak.setRedniBroj(zaklj.getRedniBroj());

				// push records this conclusion name with the rule number; a false result is
				// treated as a cyclic dependency and sends control to the catch, which reports
				// that a rule's premise depends on its own conclusion.
				if (KontrolerPetlji.instanca().push(zaklj.getNaziv(),
						pravilo.getRedniBroj()) == false) {
					throw new Exception();
				}

				// Ispisujemo pocetni text za novi zakljucak
				// i njegovo odgovarajuce pravilo
				ispisiPocetniText(noviZakljucak, pravilo);

				// Racunamo faktor izvesnosti pretpostavke pravila
				izracunajCFPP(noviZakljucak, pravilo);

				// A sada racunamo faktor izvesnosti zakljucka kada je
				// poznat faktor izvesnosti pretpostavke pravila
				izracunajCFZkadaJePoznatCFPP(noviZakljucak, pravilo);

				// The first rule needs no combining; from the second rule on, its MB and MD are
				// folded into the running totals held on zaklj.
				if (broj != 1) {
					// Ako ima vise pravila ciji je zakljucak isti
					// ukupni faktor izvesnsti zakljucka se racuna
					// pomocu formula zbirne mere poverenja i nepoverenja
					izracunajZbirnuMBMD(zaklj, noviZakljucak);
				}

				// Advancing broj before the lookup is what makes the loop terminate once no
				// further rule matches.
				broj++;

				// Preuzmi sledece pravilo
				pravilo = LstPrav.instanca()
						.getPraviloSaZakljuckom(zaklj, broj);

			} while (pravilo != null);

			// Marks zaklj as computed so izracunajMBMDElemPred reuses its values instead of
			// recursing again when another premise refers to it.
			zaklj.setIzracunatFI(true);

			if (zaklj.getBrojPkojaVodeDoZ() > 1) {

				// Final CF from the cumulative measures, e.g. MB 0.7 and MD 0.2 give 0.5.
				zaklj.setDraveRia(zaklj.getMB() - zaklj.getMD());

				text = "Korak " + (i++) + ":\n"
						+ "Sada, po\u0161to smo izra\u010dunali zbirne mere "
						+ "\npoverenja i nepoverenja mo\u017eemo izra\u010dunati"
						+ "\nzbirni faktor izvesnosti zaklju\u010dka:" + "\n"
						+ zaklj.getNaziv() + " = z" + zaklj.getRedniBroj()
						+ "\n" + "pomo\u0107u formule:" + "\n" + "CF(z"
						+ zaklj.getRedniBroj() + ")"
						+ "= " + "MBcum(z" + zaklj.getRedniBroj() + ","
						+ "e" + zaklj.getObradjenaPravila() + ")" + "-"
						+ "MDcum(z" + zaklj.getRedniBroj() + ","+ "e"
						+ zaklj.getObradjenaPravila() + ")" + "=" + "\n"
						+ zaklj.getMB() + " - " + zaklj.getMD() + " = "
						+ zaklj.getDraveRia() + "\n\n" + "Odnosno:" + "\n"
						+ "CF(" + zaklj + ") = "
						+ zaklj.getDraveRia();

				stanja.addLast(new DraveRiaStanje(text));
			} else {
				text = "Korak " + (i++) + ":\n"
						+ "Po\u0161to nema vi\u0161e pravila koja vode do"
						+ "\nzaklju\u010dka:\n" + zaklj.getNaziv() + "\n"
						+ "Zaklju\u010dujemo da je:" + "\n" + "CF("
						+ zaklj.getNaziv() + ")= "
						+ zaklj.getDraveRia();

				stanja.addLast(new DraveRiaStanje(text));
			}

		} catch (Exception e) {

			// On failure all four navigation menu actions are disabled and a new simulation is
			// started before the error dialog is shown.
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniNaPocetak();
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniKorakNazad();
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera()
					.zabraniKorakNapred();
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniNaKraj();

			DraveRiaRadnaPovrs.instanca().novaSimulacija();

			new GreskaD(
					DraveRiaRadnaPovrs.instanca(),
					"Gre\u0161ka! Pogre\u0161no ste uneli pravila!\n" +
					"Napomena:\n" +
					"Preduslov pravila ne sme direktno niti indirektno\n" +
					"zavisiti od zaklju\u010dka tog pravila."
					);
		}

		// The same object that was passed in is returned, now carrying its computed measures,
		// which the caller copies into the premise element.
		return zaklj;
	}

	/**
	 * Izra\u010dunavanje faktora poverenja i nepoverenja zaklju\u010dka
	 * 
	 * @param zaklj zaklju\u010dak za koji ra\u010dunamo MB i MD
	 * @param pravilo na osnovu kojeg ra\u010dunamo MB i MD
	 */
	public void izracunajCFPP(Zakljucak zaklj, Pravilo pravilo) {
		// The first two steps only explain the MB/MD formulas for the rule's premise and state
		// that MB' and MD' come from the rule definition; no values are computed yet.
		text = "Korak " + (i++)
				+ ":\n"
				+ "Meru poverenja:"
				+ "\n"
				+ "MB(z"
				+ zaklj.getRedniBroj()
				+ ","
				+ "eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "\n"
				+ "i mera nepoverenja:"
				+ "\n"
				+ "MD(z"
				+ zaklj.getRedniBroj()
				+ ","
				+ "eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "\n"
				+ "zaklju\u010dka z"
				+ zaklj.getRedniBroj()
				+ " na osnovu pravila P"
				+ pravilo.getRedniBroj()
				+ "\n"
				+ "ra\u010dunaju se pomo\u0107u formule:"
				+ "\n"
				+ "MB(z"
				+ zaklj.getRedniBroj()
				+ ","
				+ "eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ " = MB'(z"
				+ zaklj.getRedniBroj()
				+ ","
				+ "eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "* max(0,CF(eP"
				+ pravilo.getRedniBroj()
				+ "))"
				+ "\n"
				+ "MD(z"
				+ zaklj.getRedniBroj()
				+ ","
				+ "eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ " = MD'(z"
				+ zaklj.getRedniBroj()
				+ ","
				+ "eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "* max(0,CF(eP"
				+ pravilo.getRedniBroj()
				+ "))"
				+ "\n\n"
				+ "Gde su:"
				+ "\n"
				+ "MB'( z"
				+ zaklj.getRedniBroj()
				+ " , eP"
				+ pravilo.getRedniBroj()
				+ ")-mera poverenja zaklju\u010dka"
				+ "\n z"
				+ zaklj.getRedniBroj()
				+ " na osnovu pravila P"
				+ pravilo.getRedniBroj()
				+ "\n"
				+ "MD'( z"
				+ zaklj.getRedniBroj()
				+ " , eP"
				+ pravilo.getRedniBroj()
				+ ")-mera nepoverenja zaklju\u010dka"
				+ "\n z"
				+ zaklj.getRedniBroj()
				+ " na osnovu pravila P"
				+ pravilo.getRedniBroj()
				+ "\n"
				+ "u slu\u010daju potpune izvesnosti pretpostavke" + "\n"
				+ "pravila P" + pravilo.getRedniBroj() + "\n\n" + "CF(eP"
				+ pravilo.getRedniBroj()
				+ ")-faktor izvesnosi pretpostavke " + "\n"
				+ "pravila P" + pravilo.getRedniBroj() + "\n\n";
		// Appended before the next step reassigns text.
		stanja.addLast(new DraveRiaStanje(text));

		text = "Korak "
				+ (i++)
				+ ":\n"
				+ "Po\u0161to su:"
				+ "\n"
				+ "MB'( z"
				+ zaklj.getRedniBroj()
				+ " , "
				+ "eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "\n"
				+ "i"
				+ "\n"
				+ "MD'( z"
				+ zaklj.getRedniBroj()
				+ " , "
				+ "eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "\n"
				+ "zadate u postavci pravila,"
				+ "\n"
				+ "ostaje nam da izra\u010dunamo:"
				+ "\n"
				+ "CF(eP"
				+ pravilo.getRedniBroj()
				+ ")."
				+ "\n\n"
				+ "Faktor izvesnosi pretpostavke "
				+ "\n"
				+ "se ra\u010duna pomo\u0107u formle:"
				+ "\n"
				+ "CF(eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "= MB(eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ " - MD(eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "\n\n"
				+ "gde su:"
				+ "\n"
				+ "MB(eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "\n"
				+ " -mera poverenja pretpostavke pravila P"
				+ pravilo.getRedniBroj()
				+ "\n"
				+ "MD(eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "\n"
				+ " -mera nepoverenja pretpostavke pravila P"
				+ pravilo.getRedniBroj();

		// This second explanation step is queued before the element-by-element work, so it appears
		// ahead of any steps produced by recursion.
		stanja.addLast(new DraveRiaStanje(text));

		// Na osnovu faktora poverenja i nepoverenja
		// elemenata racunamo faktor poverenja
		// i nepoverenja celog preduslova

		izracunajMBMDElemPred(pravilo);

		// Appears only after all premise elements have their MB and MD, including those computed
		// recursively.
		text = "Korak "
				+ (i++)
				+ ":\n"
				+ "Po\u0161to smo odrediti meru poverenja i meru"
				+ "\n"
				+ "nepoverenja svih elemenata pretpostavke "
				+ "\n"
				+ "pravila P"
				+ pravilo.getRedniBroj()
				+ " posebno,"
				+ "\n"
				+ "mo\u017eemo izra\u010dunati ukupnu meru poverenja:"
				+ "\n"
				+ "MB(eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "\n"
				+ "i meru nepoverenja:"
				+ "\n"
				+ "MD(eP"
				+ pravilo.getRedniBroj()
				+ ")"
				+ "\n"
				+ "pretpostavke pravila P" + pravilo.getRedniBroj() + ".";
		stanja.addLast(new DraveRiaStanje(text));

		text = "Korak " + (i++) + ":\n";
		// The text returned by Calculator.calculate for the whole premise becomes this step's
		// body; the premise MB, MD and CF printed in the next step are read after this call.
		text += Calculator.calculate(pravilo);

		stanja.addLast(new DraveRiaStanje(text));

		text = "Korak " + (i++) + ":\n";
		text += "Po\u0161to smo izra\u010dunali meru poverenja i \n"
				+ "meru nepoverenja, ra\u010dunamo faktor \n"
				+ "izvesnosti pretpostavke pravila P"
				+ pravilo.getRedniBroj() + ":" + "\n" + "CF(eP"
				+ pravilo.getRedniBroj() + ")" + "= MB(eP"
				+ pravilo.getRedniBroj() + ")" + " - MD(eP"
				+ pravilo.getRedniBroj() + ")" + "\n\n" + "CF(eP"
				+ pravilo.getRedniBroj() + ")" + " = " + pravilo.getPreduslov().getMB()
				+ " - " + pravilo.getPreduslov().getMD() + " = " + pravilo.getPreduslov().getDraveRia();

		// The CF of the premise shown here is what izracunajCFZkadaJePoznatCFPP later uses to
		// scale the rule's MB' and MD'.
		stanja.addLast(new DraveRiaStanje(text));
	}

	/**
	 * Odre\u0111uje meru poverenja i nepoverenja svih elemenata pretpostavke.
	 * 
	 * @param pravilo
	 *            pravilo \u010dija se pretpostavka obra\u0111uje
	 */
	public void izracunajMBMDElemPred(Pravilo pravilo) {
		// Walks the premise's element list, which also holds brackets and operators; the first
		// element is taken before the loop, so the list is expected to be non-empty.
		Iterator iterator = new Iterator(pravilo.getPreduslov().getElemList());
		PredElem element = (PredElem) iterator.first(); 
//		Obilazim listu elemenata preduslova

		text = "Korak " + (i++) + ":\n";
		// A heading step announces the per-element work before any element is processed.
		text += "Da bismo izra\u010dunali\n" + "MB(eP"
				+ pravilo.getRedniBroj() + ")" + "\n" + "i" + "\n" + "MD(eP"
				+ pravilo.getRedniBroj() + ")" + "\n"
				+ "moramo odrediti meru poverenja i meru" + "\n"
				+ "nepoverenja svih elemenata pretpostavke." + "\n";
		stanja.addLast(new DraveRiaStanje(text));

		do {
//          Proveravam i racunam samo one elemente za
//			koje to nismo ranije ucinili i to samo
//			za operande(ne i za zagrade ili AND, OR)
			if (element.jeOperand()) {
				// Observations already have their CF, MB and MD from the input, so they are only
				// described, never computed.
				if (element.jeZakljucak() == false) {
//                  Element predstavlja opazanje 
//					Faktor izvesti opazanja je zadat
					text = "Korak " + (i++) + ":\n";
					text += "Elemenat:\n" + element
							+ "\n" + "pretpostavke pravila P"
							+ pravilo.getRedniBroj()
							+ " je opa\u017eanje" + "\n"
							+ "\u010diji je faktor izvesnosti zadat u postavci"
							+ "\n"
							+ "i ne moramo ga ra\u010dunati.";

					// The branch only chooses the explanation wording: a positive CF is presented
					// as MB = CF, otherwise as MD = |CF|; the numbers shown are the element's
					// stored MB and MD.
					if (element.getDraveRia() > 0) {
//						Faktor izvesnosti je veci od 0
						text += "\n"
								+ "Po\u0161to je zadati faktor izvesnosti elementa:\n"
								+ element + "\n" + "CF(" + element + ")"
								+ " = " + element.getDraveRia() + "\n"
								+ "veci od nule:" + "\n"
								+ "mera poverenja u njega je:" + "\n" + "MB("
								+ element + ") = " + "\n" + "CF(" + element
								+ ") = " + element.getMB() + "\n"
								+ "a mera nepoverenja u njega je:" + "\n"
								+ "MD(" + element + ") = " + element.getMD()
								+ "\n";
					} else {
//						Faktor izvesnosti nije veci od 0
						text += "\n"
								+ "Po\u0161to je zadati faktor izvesnosti elementa:\n"
								+ element + "\n" + "CF(" + element + ")"
								+ " = " + element.getDraveRia() + "\n"
								+ "manji od nule:" + "\n"
								+ "mera poverenja u njega je:" + "\n" + "MB("
								+ element + ")= " + element.getMB() + "\n"
								+ "a mera nepoverenja u njega je:" + "\n"
								+ "MD(" + element + ") = " + "\n" + "|CF("
								+ element + ")| = " + element.getMD() + "\n";
					}
					// One step per observation element.
					stanja.addLast(new DraveRiaStanje(text));
				} else {
//                  Element predstavlja zakljucak
					text = "Korak " + (i++) + ":\n";
					text += "Elemenat:\n" + element
							+ "\n" + "pretpostavke pravila P"
							+ pravilo.getRedniBroj();
					// Only the wording differs for a negated element here; the explanation of what
					// negation means follows after the values are known.
					if(element.negacija){
						text += "\n" + "je negacija zaklju\u010daka nekog drugog";
					}else{
						text += "\n" + "je zaklju\u010dak nekog drugog";
					}
					// U tim slucajevima racunamo faktor izvesnosti zakljucka
					Zakljucak zakljucak = LstZaklj.instanca().dohvatiZakljSaImenom(element
							.getNaziv());

					// A conclusion not yet computed is evaluated recursively, which appends its
					// whole sub-derivation to stanja between this step and the next.
					if (zakljucak.getIzracunatFI() == false) {
//                      Faktor izvesnosti zakljucka nije izracunat 
//						do sada
						
						// ovde ga racunamo
						text += "\n" + "pravila pa njegov faktor izvesnosti "+
								"\n" + "moramo da izra\u010dunamo.";
		
						// Queued before the recursion because izracunajCFZ overwrites text.
						stanja.addLast(new DraveRiaStanje(text));
						
						// The conclusion is fetched again by name just before the recursive call.
						zakljucak = LstZaklj.instanca().dohvatiZakljSaImenom(element.getNaziv());
		
						// Recursion depth follows the chain of premise-to-conclusion references; a
						// cycle is stopped by the push check in izracunajCFZ.
						zakljucak = izracunajCFZ(zakljucak);
						// The computed measures of the conclusion are copied onto this premise
						// element so the premise calculation can use them.
						element.setMB(zakljucak.getMB());
						element.setMD(zakljucak.getMD());
					} else {
//                      Faktor izvesnosti zakljucka 
//						je vec izracunat 
						element.setMB(zakljucak.getMB());
						// Already computed conclusions are only read, avoiding repeated recursion
						// and duplicate step texts.
						element.setMD(zakljucak.getMD());
						
						text += "\n" + "pravila \u0161iju smo meru izvesnosti " 
								+ "\n" + "i meru neizvesnosti ve\u0107 izra\u010dunali:"
								+"\n" + "MB(" + zakljucak + ") = " + zakljucak.getMB()
								+"\n" + "MD(" + zakljucak + ") = " + zakljucak.getMD();
						// In this branch the step is queued after the values are copied, so the
						// text can print them.
						stanja.addLast(new DraveRiaStanje(text));
					}
					// A negated element gets an extra step that prints the element's measures
					// beside the conclusion's after copying.
					if(element.negacija){
						text = "Korak " + (i++) + ":\n";
						text += "Po\u0161to je elemenat \n" + element + "\n" +
								"negacija zaklju\u010dka \u010diji smo faktor\n" +
								"izvesnosti izra\u010dunali onda va\u017ei:" + "\n" +
								"MB(" + element +") = MD(" + zakljucak + ") = " + element.getMB() +
								"\n" + "MD(" + element +") = MB(" + zakljucak + ") = " + element.getMD();
						stanja.addLast(new DraveRiaStanje(text));
					}
				}
			}

			// Advance before the test; the loop stops as soon as the iterator reports it is done.
			element = (PredElem) iterator.next();

		} while ((!iterator.isDone()));
		
	}

	/**
	 * @param zaklj
	 *            zaklju\u010dak \u010dije se zbirne mere ra\u010dunaju
	 * @param noviZaklj
	 *            zaklju\u010dak izra\u010dunat na osnovu slede\u0107eg pravila
	 * @return zaklju\u010dak isti kao \u0161to je prosledjen uz dopunjen faktor i
	 *         spisak obradjenih pravila
	 */
	public Zakljucak izracunajZbirnuMBMD(Zakljucak zaklj, Zakljucak noviZaklj) {
		// The current totals are read before being overwritten, because both the formula and the
		// step text need the old values.
		double MB = zaklj.getMB();
		double MD = zaklj.getMD();

		// Cumulative measure MB + MBnew - MB * MBnew; e.g. 0.4 and 0.5 give 0.4 + 0.5 - 0.2 = 0.7.
		// With inputs in 0..1 the result stays in 0..1.
		zaklj.setMB(MB + noviZaklj.getMB() - MB * noviZaklj.getMB());
		// The same combining rule for disbelief; e.g. 0.1 and 0.2 give 0.1 + 0.2 - 0.02 = 0.28.
		zaklj.setMD(MD + noviZaklj.getMD() - MD * noviZaklj.getMD());

		text = "Korak " + (i++) + ":\n"
				+ "Po\u0161to smo izra\u010dunali meru poverenja i "
				+ "\n" + "meru nepoverenja zaklju\u010dka:" + "\n"
				+ noviZaklj.getNaziv() + "\n" + "na osnovu pravila "
				+ noviZaklj.getObradjenaPravila()
				+ " ura\u010dunamo ih u zbirnu"
				+ "\n" + "meru poverenja i nepoverenja pomo\u0107u formula:"
				+ "\n\n" + "Zbirna mera poverenja" + "\n" + "MBcum(z"
				+ zaklj.getRedniBroj() + ", " + "e"
				+ zaklj.getObradjenaPravila()
				+ noviZaklj.getObradjenaPravila() + ")= "
				+ "\nMB(z" + zaklj.getRedniBroj() + "," + "e"
				+ zaklj.getObradjenaPravila() + ")" + "+MB(z,e"
				+ noviZaklj.getObradjenaPravila() + ")" + " - MB(z,e"
				+ zaklj.getObradjenaPravila() + ")" + "*MB(z,e"
				+ noviZaklj.getObradjenaPravila() + ")=" + "\n " + MB + " + "
				+ noviZaklj.getMB() + " - " + MB + " * "
				+ noviZaklj.getMB() + " = " + zaklj.getMB() + "\n\n"
				+ "Zbirna mera nepoverenja" + "\n" + "MDcum(z"
				+ zaklj.getRedniBroj() + ", " + "e"
				+ zaklj.getObradjenaPravila()
				+ noviZaklj.getObradjenaPravila() + ")= "
				+ "\nMD(z" + zaklj.getRedniBroj() + "," + "e"
				+ zaklj.getObradjenaPravila() + ")" + "+MD(z,e"
				+ noviZaklj.getObradjenaPravila() + ")" + " - MD(z,e"
				+ zaklj.getObradjenaPravila() + ")" + "*MD(z,e"
				+ noviZaklj.getObradjenaPravila() + ")=" + "\n " + MD + " + "
				+ noviZaklj.getMD() + " - " + MD + " * "
				+ noviZaklj.getMD() + " = " + zaklj.getMD();

		// The labels of the rules just merged are appended only after the text is built, so the
		// text still shows the previous label list next to the new rule's label.
		zaklj.dodajObradjenoPravilo(noviZaklj.getObradjenaPravila());

		stanja.addLast(new DraveRiaStanje(text));

		return zaklj;
	}

	/**
	 * Ispisuje po\u010detni korak ra\u010dunanja faktora izvesnosti zaklju\u010dka
	 * na osnovu pravila.
	 */
	public void ispisiPocetniText(Zakljucak zaklj, Pravilo pravilo) {
		// Opening step for one rule: names the conclusion and rule and shows CF = MB - MD before
		// any premise work.
		text = "Korak " + (i++) + ":\n"
				+ "Ra\u010dunamo faktor izvesnosti zaklju\u010dka:\n"
				+ zaklj.getNaziv() + " = z" + zaklj.getRedniBroj() + "\n"
				+ "na osnovu pravila P" + pravilo.getRedniBroj() + ":" + "\n"
				+ pravilo + "\n" + "pomo\u0107u formule:" + "\n" + "CF(z"
				+ zaklj.getRedniBroj() + ","+ "eP"
				+ pravilo.getRedniBroj() + ")"
				+ " = MB( z" + zaklj.getRedniBroj() + ","+ "eP"
				+ pravilo.getRedniBroj() + ")"
				+ " - MD(z" + zaklj.getRedniBroj() + ","+ "eP"
				+ pravilo.getRedniBroj() + ")\n\n"
				+ "Gde su:\n"
				+ "MB(z" + zaklj.getRedniBroj() + ","
				+ "eP" + pravilo.getRedniBroj() + ")"
				+ "- mera poverenja zaklju\u010dka z" + zaklj.getRedniBroj()
				+ "\n               na osnovu pravila P" + pravilo.getRedniBroj()
				+ "\n" + "MD(z" + zaklj.getRedniBroj() + ","+ "eP"
				+ pravilo.getRedniBroj() + ")"
				+ "- mera nepoverenja zaklju\u010dka z" + zaklj.getRedniBroj()
				+ "\n               na osnovu pravila P" + pravilo.getRedniBroj() +
				".";

		// This step always precedes the premise steps for the same rule, since izracunajCFZ calls
		// this method first.
		stanja.addLast(new DraveRiaStanje(text));
	}

	/**
	 * Faktor izvesnosti zakljucka izraucnavamo kada je poznat faktor
	 * izvesnosti njegovog preduslova
	 */
	public void izracunajCFZkadaJePoznatCFPP(Zakljucak zaklj, Pravilo pravilo) {

		// A negative premise CF is clamped to 0, so an unsupported premise contributes nothing;
		// e.g. MB' 0.8 and premise CF 0.5 give MB 0.4, while premise CF -0.3 gives MB 0.
		zaklj.setMB(pravilo.getMBZ()
				* Calculator.max(0.0, pravilo.getPreduslov().getDraveRia()));
		// Disbelief is scaled the same way; e.g. MD' 0.1 and premise CF 0.5 give MD 0.05.
		zaklj.setMD(pravilo.getMDZ()
				* Calculator.max(0.0, pravilo.getPreduslov().getDraveRia()));

		text = "Korak " + (i++) + ":\n"
				+ "Mera poverenja i nepoverenja zaklju\u010dka:" + "\n"
				+ zaklj.getNaziv() + "\n"
				+ "na osnovu pravila P" + pravilo.getRedniBroj() + "\n"
				+ "se sada mogu izra\u010dunati na osnovu formula:" + "\n"
				+ "MB(z" + zaklj.getRedniBroj() + ","+ "eP"
				+ pravilo.getRedniBroj() + ")"
				+ " = MB'(z" + zaklj.getRedniBroj() + ","+ "eP"
				+ pravilo.getRedniBroj() + ")"
				+ "* max(0,CF(eP" + pravilo.getRedniBroj() + "))" + "\n"
				+ "MD(z" + zaklj.getRedniBroj() + ","+ "eP"
				+ pravilo.getRedniBroj() + ")"
				+ " = MD'(z" + zaklj.getRedniBroj() + ","+ "eP"
				+ pravilo.getRedniBroj() + ")"
				+ "* max(0,CF(eP" + pravilo.getRedniBroj() + "))" + "\n"
				+ "MB(z" + zaklj.getRedniBroj() + ","+ "eP"
				+ pravilo.getRedniBroj() + ")" + " = "
				+ pravilo.getMBZ() + " * " + "max(0," + pravilo.getPreduslov().getDraveRia()
				+ "))" + " = " + zaklj.getMB() + "\n"
				+ "MD(z" + zaklj.getRedniBroj() + ","+ "eP"
				+ pravilo.getRedniBroj() + ")" + " = "
				+ pravilo.getMDZ() + " * " + "max(0,"
				+ pravilo.getPreduslov().getDraveRia() + "))" + " = " + zaklj.getMD() + "\n\n"
				+ "Gde su:"
				+ "\n" + "MB'( z" + zaklj.getRedniBroj() + " , eP"
				+ pravilo.getRedniBroj() + ")-mera poverenja zaklju\u010dka"
				+ "\n z" + zaklj.getRedniBroj() + " na osnovu pravila P"
				+ pravilo.getRedniBroj() + "\n" + "MD'( z"
				+ zaklj.getRedniBroj() + " , eP" + pravilo.getRedniBroj()
				+ ")-mera nepoverenja zaklju\u010dka" + "\n z"
				+ zaklj.getRedniBroj() + " na osnovu pravila P"
				+ pravilo.getRedniBroj()
				+ "\n" + "u slu\u010daju potpune izvesnosti pretpostavke"
				+ "\n" + "pravila P" + pravilo.getRedniBroj();
		// Queued before the CF is set because this step only reports MB and MD.
		stanja.addLast(new DraveRiaStanje(text));

		// Per-rule CF; with the example values 0.4 - 0.05 = 0.35.
		zaklj.setDraveRia(zaklj.getMB() - zaklj.getMD());

		// Records this rule's label on the conclusion; izracunajZbirnuMBMD and the final step
		// print these labels.
		zaklj.dodajObradjenoPravilo("P" + pravilo.getRedniBroj());

		text = "Korak " + (i++) + ":\n"
				+ "Sada na osnovu po\u010detne formule ra\u010dunamo" + "\n"
				+ "faktor izvesnosti zaklju\u010dka:\n" + zaklj + " = z"
				+ zaklj.getRedniBroj() + "\n" + "na osnovu pravila P"
				+ pravilo.getRedniBroj() + ":" + "\n" + pravilo + "\n\n" + "CF(z"
				+ zaklj.getRedniBroj() + ","+ "eP"
				+ pravilo.getRedniBroj() + ")" + " = MB(z"+ zaklj.getRedniBroj()
				+ ",eP"+ pravilo.getRedniBroj() +")" + " - MD(z"
				+ zaklj.getRedniBroj() + ",eP"+ pravilo.getRedniBroj() + ")"
				+ "\nCF(z"+ zaklj.getRedniBroj() + ",eP"+ pravilo.getRedniBroj() + ")"
				+ " = " + zaklj.getMB() + " - " + zaklj.getMD()
				+ " = " + Double.toString(zaklj.getDraveRia());

		// Last step for this rule; combining with earlier rules, if any, follows in izracunajCFZ.
		stanja.addLast(new DraveRiaStanje(text));
	}
	
	/**
	 * Metoda za osvezavanje text objekata nakon izvrsenih promena
	 */
	public void refresh(){
		// With no run yet, or an empty run, the explanation view is cleared instead of indexing an
		// empty list.
		if(stanja == null || stanja.isEmpty()){
			DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(3).setText(null);
		}else{
			// Relies on korak being a valid index of stanja, which the navigation methods
			// maintain.
			DraveRiaStanje stanje = stanja.get(korak);
			DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(3).setText(stanje.dohvatiObjasnjenja());
		}
	}

	/**
	 * metoda koja snima trenutno stanje simulacije
	 */
	@Override
	public void snimi(String fajl) {
		// Kept outside the try so the finally block can close whatever was opened.
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(new FileOutputStream(fajl));

			// Seven values are written in a fixed order; ucitaj reads them back in exactly this
			// order, so both methods must change together.
			oos.writeObject(LstPrav.instanca());
			oos.writeObject(LstZaklj.instanca());
			oos.writeObject(LstOpaz.instanca());
			oos.writeObject(KontrolerPetlji.instanca());
			oos.writeObject(stanja);
			oos.writeInt(korak);
			oos.writeBoolean(izvrsenAlgoritam);

			// Forces buffered bytes out before closing.
			oos.flush();
		} catch (FileNotFoundException e) {
			new GreskaD(DraveRiaRadnaPovrs.instanca(), "Gre\u0161ka: nema fajla " + fajl);
		} catch (IOException e) {
			new GreskaD(DraveRiaRadnaPovrs.instanca(),
					"Gre\u0161ka pri upisu podataka u fajl: " + fajl);
		} finally {
			// Closing may fail on its own and gets a separate message; when opening failed, oos is
			// still null and nothing is closed.
			try {
				if (oos != null) {
					oos.close();
				}
			} catch (IOException e) {
				new GreskaD(DraveRiaRadnaPovrs.instanca(),
						"Gre\u0161ka pri zatvaranju fajla: " + fajl);
			}
		}
	}

	/**
	 * metoda koja ucitava sacuvano stanje simulacije
	 */
	@Override
	public void ucitaj(String fajl) {
		// Both streams are tracked so the finally block can close the file even when wrapping it
		// in an ObjectInputStream fails.
		FileInputStream fis = null;
		ObjectInputStream ois = null;
		try {
			fis = new FileInputStream(fajl);
			ois = new ObjectInputStream(fis);

			// Reads in the same order snimi wrote; each singleton is replaced by the loaded object
			// before the views are refreshed from it.
			LstPrav.setPravila((LstPrav) ois.readObject());
			LstZaklj.setZakljucke((LstZaklj) ois.readObject());
			LstOpaz.setOpazanja((LstOpaz) ois.readObject());
			KontrolerPetlji.instanca().postaviInstancu(
					(KontrolerPetlji) ois.readObject());
			// Unchecked cast; stanja may be null if the saved simulation had never been run.
			stanja = (LinkedList<DraveRiaStanje>) ois.readObject();

			// Views 0 and 1 show the loaded rules and observations; view 2 is set only when a
			// conclusion is selected.
			DraveRiaRadnaPovrs.instanca()
					.dohvatiPrikaz(0)
					.setText(LstPrav.instanca().toString());
			DraveRiaRadnaPovrs.instanca()
					.dohvatiPrikaz(1)
					.setText(LstOpaz.instanca().toString());
			if (LstZaklj.instanca().selZaklj() != null) {
				DraveRiaRadnaPovrs.instanca()
						.dohvatiPrikaz(2)
						.setText(
								"ZAKLJU\u010cAK:\n"
										+ LstZaklj.instanca().selZaklj()
												.toString());
			}

			// The primitive values come after all objects, matching the write order in snimi.
			korak = ois.readInt();
			izvrsenAlgoritam = ois.readBoolean();

			// Every navigation control is first disabled and buttons 0 to 2 enabled, giving a
			// baseline the following checks adjust.
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniNaPocetak();
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniKorakNapred();
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniKorakNazad();
			DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniNaKraj();
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(3).setEnabled(false);
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(4).setEnabled(false);
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(5).setEnabled(false);
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(6).setEnabled(false);

			DraveRiaRadnaPovrs.instanca().dohvatiTaster(0).setEnabled(true);
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(1).setEnabled(true);
			DraveRiaRadnaPovrs.instanca().dohvatiTaster(2).setEnabled(true);

			// Jump-to-start is offered only when the loaded starting data is complete.
			if (DraveRiaRadnaPovrs.instanca().startnoStanjeKompletno()) {
				DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().dozvoliNaPocetak();
			}

			// Only a loaded state with steps restores report access and step navigation for the
			// saved position.
			if (stanja != null) {
				((DraveRiaToolBar) DraveRiaRadnaPovrs.instanca().dohvatiToolBar())
						.dozvoliIzvestaj();
				// At step 0 going back or to the start makes no sense, so jump-to-start is
				// withdrawn again.
				if (korak == 0) {
					DraveRiaRadnaPovrs.instanca().dohvatiMenadzera()
							.zabraniNaPocetak();
				}
				// Buttons 3 and 4 follow korak directly: enabled for any step past the first.
				DraveRiaRadnaPovrs.instanca().dohvatiTaster(3).setEnabled(korak > 0);
				if (korak > 0) {
					DraveRiaRadnaPovrs.instanca().dohvatiMenadzera()
							.dozvoliKorakNazad();
				}
				DraveRiaRadnaPovrs.instanca().dohvatiTaster(4).setEnabled(korak > 0);
				// Forward controls stay enabled unless the saved step is the last one; e.g. korak
				// 4 of 10 steps leaves them on.
				if (korak < stanja.size() - 1) {
					DraveRiaRadnaPovrs.instanca().dohvatiMenadzera()
							.dozvoliKorakNapred();
					DraveRiaRadnaPovrs.instanca().dohvatiTaster(5).setEnabled(true);
					DraveRiaRadnaPovrs.instanca().dohvatiMenadzera()
							.dozvoliNaKraj();
					DraveRiaRadnaPovrs.instanca().dohvatiTaster(6).setEnabled(true);
				}

				// With a simulation present, buttons 0 to 2 are switched off again, as naPocetak
				// does.
				DraveRiaRadnaPovrs.instanca().dohvatiTaster(0).setEnabled(false);
				DraveRiaRadnaPovrs.instanca().dohvatiTaster(1).setEnabled(false);
				DraveRiaRadnaPovrs.instanca().dohvatiTaster(2).setEnabled(false);
			}

		} catch (FileNotFoundException e) {
			new GreskaD(DraveRiaRadnaPovrs.instanca(), "Gre\u0161ka: nema fajla " + fajl);
		} catch (IOException e) {
			new GreskaD(DraveRiaRadnaPovrs.instanca(),
					"Gre\u0161ka pri \u010ditanju podataka iz fajla: " + fajl);
		} catch (ClassNotFoundException e) {
			new GreskaD(DraveRiaRadnaPovrs.instanca(),
					"Gre\u0161ka pri u\u010ditavanju simulacije!");
		} finally {
			// Closing the ObjectInputStream also closes the file stream under it; fis is closed
			// directly only when the wrapper was never created.
			try {
				if (ois != null) {
					ois.close();
				} else if (fis != null) {
					fis.close();
				}
			} catch (IOException e) {
				new GreskaD(DraveRiaRadnaPovrs.instanca(),
						"Gre\u0161ka pri zatvaranju fajla: " + fajl);
			}
		}
	}
}
