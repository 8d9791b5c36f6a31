/*
 * Tests the rule logic without the GUI. Parser checks are rejecting bad input, round-tripping the
 * display text and building the element list. The Calculator checks are operator precedence and
 * negation, and a further test covers how an observation keeps the sign of a negated element. The
 * cf helper fills the observation list from one rule, sets the factors, pushes them into the rule
 * and returns the premise factor.
 */
package draveRia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Pravila na kojima poslovi pocivaju: parser, racunanje preduslova i opazanja.
 */
public class PraviloTest {

	/**
	 * The lists are singletons, so they are emptied before each test.
	 */
	@Before
	public void prazneListe() {
		LstPrav.instanca().isprazni();
		LstOpaz.instanca().isprazni();
		LstZaklj.instanca().isprazni();
	}

	@Test
	public void neispravnoPraviloBacaGreskuINeMenjaPravilo() {
		// A valid rule is parsed first; every failed parse below must leave its text unchanged.
		Pravilo pravilo = new Parser(new Scaner("AKO x ONDA (0.3) y")).parse(new Pravilo());
		String ranije = pravilo.toString();
		String[] neispravna = {"a ONDA (0.6) z", "AKO ONDA (0.6) z", "AKO a I ONDA (0.6) z", "AKO a b ONDA (0.6) z",
				"AKO - ONDA (0.6) z", "AKO (a ILI b ONDA (0.6) z", "AKO a ONDA 0.6 z", "AKO a ONDA (z) z",
				"AKO a ONDA (0.6 z", "AKO a ONDA (0.6)", "AKO a ONDA (0.6) z w", "AKO a ONDA (-1.5) z"};
		for (String tekst : neispravna) {
			Greska g = assertThrows(tekst, Greska.class, () -> new Parser(new Scaner(tekst)).parse(pravilo));
			assertEquals(ranije, pravilo.toString());
			// The range check in Parser throws its own Greska, so only that case lacks the phrase
			// the syntax errors contain.
			if (!tekst.endsWith("(-1.5) z"))
				assertTrue(tekst, g.toString().contains(" ali je pronađeno: "));
		}
	}

	@Test
	public void parserCitaIspisPravilaIPrimerePomoci() {
		Pravilo pravilo = new Parser(new Scaner("AKO a I (b ILI -c) ONDA (-0.6) z")).parse(new Pravilo());
		assertEquals("AKO \na \nI \n( b \nILI \n-c ) \nONDA \n(-0.6)z", pravilo.toString());
		// The multi-line display text is itself valid input and parses back to an equal rule.
		Pravilo procitano = new Parser(new Scaner(pravilo.toString())).parse(new Pravilo());
		assertEquals(pravilo.toString(), procitano.toString());
		assertTrue(procitano.jednako(pravilo));

		new Parser(new Scaner("AKO pacijent_ima_natečeno_grlo I\npacijent_ima_kijavicu\nONDA (0.6) pacijent_ima_grip"))
				.parse(new Pravilo());
		Pravilo primer2 = new Parser(new Scaner("AKO pacijent_ima_visoku_temperaturu I\n(pacijent_oseća_malaksalost ILI\n"
				+ "pacijent_oseća_bolove_u_mišićima)\nONDA (0.7) pacijent_ima_grip")).parse(new Pravilo());
		// The infix list holds operators and parentheses too: visoku, I, (, malaksalost, ILI,
		// bolove, ) makes 7.
		assertEquals(7, elemenata(primer2));
	}

	@Test
	public void operatorIVezujeJaceOdILIAZagradeMenjajuRedosled() {
		// a ILI (b I c) = max(0.2, min(0.9, 0.1))
		assertEquals(0.2, cf("AKO a ILI b I c ONDA (1.0) z", 0.2, 0.9, 0.1), 0);
		// a I b ILI c = max(min(0.2, 0.9), 0.1)
		assertEquals(0.2, cf("AKO a I b ILI c ONDA (1.0) z", 0.2, 0.9, 0.1), 0);
		// min(max(0.2, 0.9), 0.1) = 0.1
		assertEquals(0.1, cf("AKO (a ILI b) I c ONDA (1.0) z", 0.2, 0.9, 0.1), 0);
		// MB = min(0.7, max(0, 0.6)) = 0.6; MD = max(0, min(0.5, 0)) = 0
		assertEquals(0.6, cf("AKO a I (b ILI -c) ONDA (1.0) z", 0.7, -0.5, -0.6), 0);
	}

	@Test
	public void negacijaZamenjujeMere() {
		// a = 0.4 gives MB 0.4 and MD 0; negation swaps them, so CF = 0 - 0.4 = -0.4.
		assertEquals(-0.4, cf("AKO -a ONDA (1.0) z", 0.4), 0);
		assertEquals(0.3, cf("AKO -a I -b ONDA (1.0) z", -0.3, -0.8), 0);
	}

	@Test
	public void opazanjeNegiranogElementaCuvaZnak() {
		LstPrav.instanca().dodaj(new Parser(new Scaner("AKO -d ONDA (0.5) z")).parse(new Pravilo()));
		LstPrav.instanca().popuniListuOpazanja();
		// The observation for the negated d starts at 0.0, not -0.0.
		assertEquals("OPAZANJA: \n\n1)d (0.0)\n", LstOpaz.instanca().toString());
		Opazanje d = (Opazanje) new Iterator(LstOpaz.instanca()).first();
		d.setDraveRia(-0.3);
		LstPrav.instanca().updateOpazanja(d);
		// The rule's -d element stores the factor with the opposite sign: 0.3.
		assertEquals(0.3, ((PredElem) new Iterator(LstPrav.instanca().pronadji(1).getPreduslov().getElemList()).first())
				.getDraveRia(), 0);
		LstPrav.instanca().popuniListuOpazanja();
		// Rebuilding the list flips the sign back, so the observation shows -0.3 again.
		assertEquals("OPAZANJA: \n\n1)d (-0.3)\n", LstOpaz.instanca().toString());
	}

	/** Faktor izvesnosti preduslova pravila, za faktore opazanja datim redom. */
	private static double cf(String tekst, double... faktori) {
		// Rules are emptied so that the only observations are this rule's, which the traces in the
		// tests take to be a, b, c in that order.
		LstPrav.instanca().isprazni();
		Pravilo pravilo = new Parser(new Scaner(tekst)).parse(new Pravilo());
		LstPrav.instanca().dodaj(pravilo);
		LstPrav.instanca().popuniListuOpazanja();
		Iterator it = new Iterator(LstOpaz.instanca());
		int i = 0;
		for (Opazanje o = (Opazanje) it.first(); o != null; o = (Opazanje) it.next()) {
			o.setDraveRia(faktori[i++]);
			// Each factor must be pushed into the rule's elements before Calculator runs.
			LstPrav.instanca().updateOpazanja(o);
		}
		Calculator.calculate(pravilo);
		return pravilo.getPreduslov().getDraveRia();
	}

	private static int elemenata(Pravilo pravilo) {
		int n = 0;
		Iterator it = new Iterator(pravilo.getPreduslov().getElemList());
		for (it.first(); !it.isDone(); it.next())
			n++;
		return n;
	}
}
