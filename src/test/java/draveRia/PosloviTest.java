/*
 * Runs each job of the program end to end through its window, menus, tool bar and modal dialogs,
 * the way a user would. Each test first registers handlers in Dijalozi.odgovori, keyed by dialog
 * title, and then clicks a control inside naEdt. naEdt returns only after the dialogs that click
 * opens have been answered and closed. Every test shares one static Menadzer and the LstPrav,
 * LstOpaz and LstZaklj singletons. The @Before method empties the lists and chooses the simulator
 * again, so no test depends on what an earlier test left behind. Helper methods at the end enter
 * rules, observation factors and the conclusion through the same dialogs.
 */
package draveRia;

import static draveRia.Dijalozi.fajl;
import static draveRia.Dijalozi.klik;
import static draveRia.Dijalozi.naEdt;
import static draveRia.Dijalozi.nadji;
import static draveRia.Dijalozi.odgovori;
import static draveRia.Dijalozi.poruke;
import static draveRia.Dijalozi.zatvori;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import glavni.Menadzer;
import glavni.MenadzerToolBar;
import glavni.ToolBarButton;

import java.awt.Component;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Po jedan test za svaki posao programa, kroz prozor i dijaloge kao sto ih korisnik koristi.
 */
public class PosloviTest {

	/**
	 * Rule 3 uses z, the conclusion of rules 1 and 2, as a premise, so computing w has to combine
	 * two rules before it reaches the third. The observations come out in the order a, b, c, d.
	 */
	private static final String[] PRIMER = {"AKO a I b ONDA (0.6) z", "AKO c ONDA (0.5) z",
			"AKO -d ILI z ONDA (0.8) w"};

	/**
	 * Static so that it is built once for all tests, and so that the static meni helper and
	 * Izlaz.main can reach it.
	 */
	private static Menadzer menadzer;
	/**
	 * Read again after each choice of the simulator rather than kept across choices.
	 */
	private DraveRiaRadnaPovrs povrs;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The order matters: stale handlers are removed first, the lists are emptied before the
	 * simulator is chosen, and poruke is cleared last.
	 */
	@Before
	public void izaberiSimulator() {
		// A handler left over from an earlier test would otherwise answer a dialog with the same
		// title.
		odgovori.clear();
		LstPrav.instanca().isprazni();
		LstOpaz.instanca().isprazni();
		LstZaklj.instanca().isprazni();
		// Built only on the first test and reused by the rest.
		if (menadzer == null)
			naEdt(() -> menadzer = new Menadzer());
		// Simulator > Izaberi; ulazni dijalog dobija ponudjeni "faktor izvesnosti".
		naEdt(() -> meni("Izaberi").doClick());
		povrs = DraveRiaRadnaPovrs.instanca();
		// Dijalozi records the prompt of the input dialog answered during the choice; clearing
		// poruke keeps that prompt out of the test's own message checks.
		poruke.clear();
	}

	@Test
	public void pokretanjeOtvaraProzorSaMenijimaIToolbarom() {
		// Frames from the shared manager and from earlier tests are excluded, so m is the window
		// this call to main opened.
		List<Frame> ranije = Arrays.asList(Frame.getFrames());
		naEdt(() -> Menadzer.main(new String[0]));
		Menadzer m = null;
		for (Frame f : Frame.getFrames())
			if (f instanceof Menadzer && !ranije.contains(f))
				m = (Menadzer) f;
		try {
			assertTrue(m.isShowing());
			assertEquals("Ekspertski sistemi", m.getTitle());
			assertEquals("Simulator", m.getJMenuBar().getMenu(0).getText());
			assertEquals("Simulacija", m.getJMenuBar().getMenu(1).getText());
			MenadzerToolBar tb = nadji(m, MenadzerToolBar.class, null);
			int dugmad = 0;
			for (Component k : tb.getComponents()) {
				if (k instanceof ToolBarButton) {
					dugmad++;
					assertEquals(24, ((ToolBarButton) k).getIcon().getIconWidth());
					assertNotNull(((ToolBarButton) k).getToolTipText());
				}
			}
			// Eight image buttons, each with a 24-pixel icon and a tooltip.
			assertEquals(8, dugmad);
			// At startup only the first tool-bar component is enabled; the second is not.
			assertTrue(tb.getComponentAtIndex(0).isEnabled());
			assertFalse(tb.getComponentAtIndex(1).isEnabled());
		} finally {
			// Disposed so that the extra window does not linger into later tests.
			m.dispose();
		}
	}

	@Test
	public void izborSimulatoraPostavljaPovrs() {
		assertSame(povrs, menadzer.dohvatiRadnuPovrs());
		// Panels 0 to 3 are the rules, observations, conclusion and steps displays, each drawn
		// over an image.
		for (int i = 0; i < 4; i++)
			assertTrue(povrs.dohvatiPrikaz(i) instanceof JTAWithBackgroundImage);
		// Buttons 3 to 6 are the step controls, shown with icons; buttons 0 to 2 carry text.
		for (int i = 3; i < 7; i++)
			assertEquals(24, povrs.dohvatiTaster(i).getIcon().getIconWidth());
		assertEquals("Definiši pravila", povrs.dohvatiTaster(0).getText());
		assertEquals("Definiši opažanja", povrs.dohvatiTaster(1).getText());
		assertEquals("Definiši zaključak", povrs.dohvatiTaster(2).getText());
		assertSame(menadzer, SwingUtilities.getWindowAncestor(povrs.dohvatiToolBar()));
		assertTrue(meni("Otvori fajl...").isEnabled());
		// Bez slike panel postaje obican JTextArea.
		assertThrows(IOException.class, () -> new JTAWithBackgroundImage(new File("files/icons/nema.JPG")));
	}

	@Test
	public void definisanjePravila() {
		// Seven inputs, of which three are accepted: the template holds no premise or conclusion,
		// the fifth repeats PRIMER[1], the sixth has no conclusion and the last has a factor above
		// 1. That gives four messages, with the duplicate second.
		pravila("AKO   // sablon je sam komentar\nONDA (0.0)", PRIMER[0], PRIMER[1], PRIMER[2],
				"AKO c ONDA (0.5) z", "AKO a ONDA (0.6)", "AKO a ONDA (1.5) z");
		assertEquals(4, poruke.size());
		assertEquals("GRESKA: Pravilo vec postoji u sistemu.", poruke.get(1));
		for (String p : poruke)
			assertTrue(p, p.startsWith("GRESKA: "));
		String prikaz = povrs.dohvatiPrikaz(0).getText();
		assertEquals(LstPrav.instanca().toString(), prikaz);
		// The display writes each premise element on its own line, followed by a space, and puts
		// the rule factor in parentheses directly before the conclusion.
		assertTrue(prikaz.contains("1)AKO \na \nI \nb \nONDA \n(0.6)z"));
		assertTrue(prikaz.contains("3)AKO \n-d \nILI \nz \nONDA \n(0.8)w"));
		// The rejected inputs are not added, so there is no fourth rule.
		assertFalse(prikaz.contains("4)"));
		assertTrue(povrs.dohvatiTaster(1).isEnabled());
		assertTrue(povrs.dohvatiTaster(2).isEnabled());
	}

	@Test
	public void izmenaBrisanjeINovaPravila() {
		pravila(PRIMER);
		List<String> uPolju = new ArrayList<String>();
		// Called twice. The first call edits rule 1 from 0.6 to 0.7, and the second call, opened
		// for rule 2, deletes that rule.
		odgovori.put("Izmena pravila", d -> {
			JTextArea polje = nadji(d, JTextArea.class, null);
			uPolju.add(polje.getText());
			if (uPolju.size() == 1) {
				polje.setText(polje.getText().replace("0.6", "0.7"));
				klik(d, "Unesi pravilo");
			} else {
				klik(d, "Izbriši pravilo");
			}
		});
		// br. 1 i Enter
		odgovori.put("Definisanje pravila", d -> {
			JTextField br = nadji(d, JTextField.class, null);
			br.setText("1");
			// Pressing Enter in the number field opens the edit dialog just as the button does.
			br.dispatchEvent(new KeyEvent(br, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
		});
		naEdt(() -> povrs.dohvatiTaster(0).doClick());
		// The edit field is prefilled with the rule in the same multi-line display format.
		assertEquals("AKO \na \nI \nb \nONDA \n(0.6)z", uPolju.get(0));
		assertEquals(0.7, LstPrav.instanca().pronadji(1).getDraveRia(), 0);

		odgovori.put("Definisanje pravila", d -> {
			JTextField br = nadji(d, JTextField.class, null);
			// 9 is a valid number with no rule behind it, x is not a number, and 2 opens the edit
			// dialog, whose second call deletes rule 2.
			for (String n : new String[] {"9", "x", "2"}) {
				br.setText(n);
				klik(d, "Izmeni pravilo");
			}
		});
		naEdt(() -> povrs.dohvatiTaster(0).doClick());
		// Only these two messages appear, so the earlier edit reported nothing.
		assertEquals(Arrays.asList("Pravilo sa tim brojem ne postoji!", "Niste pravilno uneli broj pravila!"), poruke);
		// After rule 2 is deleted, the former rule 3 (conclusion w) is numbered 2, and there is no
		// rule 3.
		assertEquals("w", LstPrav.instanca().pronadji(2).getZakljucak().getNaziv());
		assertNull(LstPrav.instanca().pronadji(3));

		odgovori.put("Definisanje pravila", d -> {
			klik(d, "Nova pravila");
			zatvori(d);
		});
		naEdt(() -> povrs.dohvatiTaster(0).doClick());
		assertTrue(LstPrav.instanca().prazna());
		// With no rules left, the display shows only the heading and the empty-list note.
		assertEquals("PRAVILA:\n\nLista pravila je prazna!\n", povrs.dohvatiPrikaz(0).getText());
	}

	@Test
	public void definisanjeOpazanja() {
		pravila(PRIMER);
		// The empty entry gives the one message and assigns nothing. The expected list below shows
		// b at 0.5 after the entry 5, with no message.
		opazanja("", "0.8", "5", "0.9", "-0.3");
		assertEquals(Arrays.asList("Niste uneli faktor izvesnosti!"), poruke);
		String ocekivano = "OPAZANJA: \n\n1)a (0.8)\n2)b (0.5)\n3)c (0.9)\n4)d (-0.3)\n";
		assertEquals(ocekivano, LstOpaz.instanca().toString());
		assertEquals(ocekivano, povrs.dohvatiPrikaz(1).getText());

		List<String> ponudjeno = new ArrayList<String>();
		odgovori.put("Definisanje faktora izvesnosti za opažanje", d -> {
			ponudjeno.add(nadji(d, JTextField.class, null).getText());
			zatvori(d);
		});
		naEdt(() -> povrs.dohvatiTaster(1).doClick());
		// Reopening the dialog offers the current factor of the first observation, a.
		assertEquals(Arrays.asList("0.8"), ponudjeno);
	}

	@Test
	public void izborZakljucka() {
		pravila(PRIMER);
		opazanja("0.8", "0.5", "0.9", "-0.3");
		izaberi("w");
		assertEquals("w", LstZaklj.instanca().selZaklj().getNaziv());
		assertEquals("ZAKLJUČAK:\n\n  w", povrs.dohvatiPrikaz(2).getText());
		// Once a conclusion is chosen, the start-of-simulation button and the Na pocetak menu item
		// become available.
		assertTrue(povrs.dohvatiTaster(3).isEnabled());
		assertTrue(meni("Na pocetak").isEnabled());
	}

	@Test
	public void simulacijaKorakPoKorak() {
		primer();
		naEdt(() -> povrs.dohvatiTaster(3).doClick());
		assertTrue(koraci().startsWith("Korak 0:\nRačunamo faktor izvesnosti zaključka:\nw"));
		// At step 0 there is nowhere to go back to, so only the forward controls are enabled.
		assertTasteri(false, false, true, true);

		naEdt(() -> meni("Korak napred").doClick());
		assertTrue(koraci().startsWith("Korak 1:"));
		assertTasteri(true, true, true, true);

		// strelica levo u panelu Koraci
		JTextArea koraci = povrs.dohvatiPrikaz(3);
		// The left arrow in the steps panel acts as Korak nazad.
		naEdt(() -> koraci.dispatchEvent(new KeyEvent(koraci, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_LEFT,
				KeyEvent.CHAR_UNDEFINED)));
		assertTrue(koraci().startsWith("Korak 0:"));

		naEdt(() -> meni("Na kraj").doClick());
		// Rule 1 gives min(0.8, 0.5) * 0.6 = 0.3 and rule 2 gives 0.9 * 0.5 = 0.45, so MBcum(z) =
		// 0.3 + 0.45 - 0.135 = 0.615. With d = -0.3, -d has MB 0.3, so -d ILI z has MB max(0.3,
		// 0.615) = 0.615 and MD 0, which gives CF(w) = 0.8 * 0.615 = 0.492.
		assertTrue(koraci(), koraci().endsWith("CF(w)= 0.492"));
		// At the last step only the backward controls stay enabled.
		assertTasteri(true, true, false, false);
		assertFalse(meni("Korak napred").isEnabled());
		assertTrue(meni("Korak nazad").isEnabled());
	}

	@Test
	public void zbirneMereDvaPravilaSaNegativnimFaktorom() {
		pravila("AKO a ONDA (0.5) z", "AKO b ONDA (-0.4) z");
		opazanja("0.8", "0.5");
		izaberi("z");
		// "Definiši pravila" jos jednom prazni opazanja i zakljucke, koji se zatim grade iznova
		odgovori.put("Definisanje pravila", Dijalozi::zatvori);
		naEdt(() -> povrs.dohvatiTaster(0).doClick());
		opazanja("0.8", "0.5");
		izaberi("z");
		naEdt(() -> povrs.dohvatiTaster(3).doClick());
		// Two rules lead to z, so the steps include the combining of their measures.
		assertTrue(koraci(), koraci().contains("vode 2 pravila"));
		// Button 6 is Na kraj, which jumps straight to the final step.
		naEdt(() -> povrs.dohvatiTaster(6).doClick());
		// MBcum = 0.5*0.8 = 0.4, MDcum = 0.4*0.5 = 0.2
		assertTrue(koraci(), koraci().endsWith("CF(z) = 0.2"));
	}

	@Test
	public void kruznaPravilaSePrijavljujuISimulacijaPonistava() {
		// a needs b and b needs a, so the rules form a cycle; c is the only observation.
		pravila("AKO a I c ONDA (0.5) b", "AKO b ONDA (0.5) a");
		opazanja("0.5");
		izaberi("b");
		naEdt(() -> povrs.dohvatiTaster(3).doClick());
		assertEquals(1, poruke.size());
		assertTrue(poruke.get(0).contains("Preduslov pravila ne sme direktno niti indirektno"));
		assertEquals("", koraci());
		// The error cancels the whole simulation: observations and the chosen conclusion are
		// cleared, but the rules are kept.
		assertTrue(LstOpaz.instanca().prazna());
		assertTrue(LstZaklj.instanca().prazna());
		assertFalse(LstPrav.instanca().prazna());
		assertTasteri(false, false, false, false);
		assertFalse(meni("Na pocetak").isEnabled());
	}

	@Test
	public void snimanjeIOtvaranjeVracajuSimulaciju() {
		primer();
		naEdt(() -> {
			povrs.dohvatiTaster(3).doClick();
			povrs.dohvatiTaster(5).doClick();
			// Two forward steps, so the saved file holds the simulation at Korak 2.
			povrs.dohvatiTaster(5).doClick();
		});
		String pravila = povrs.dohvatiPrikaz(0).getText();
		String opazanja = povrs.dohvatiPrikaz(1).getText();
		fajl = new File(tmp.getRoot(), "sim");
		naEdt(() -> meni("Snimi kao...").doClick());
		// The save adds the .draveRia extension to the chosen name sim.
		File snimljen = new File(tmp.getRoot(), "sim.draveRia");
		assertTrue(snimljen.isFile());

		// Everything is cleared and the simulator is chosen again, so whatever the displays show
		// next comes only from the file.
		LstPrav.instanca().isprazni();
		LstOpaz.instanca().isprazni();
		LstZaklj.instanca().isprazni();
		naEdt(() -> meni("Izaberi").doClick());
		povrs = DraveRiaRadnaPovrs.instanca();
		fajl = snimljen;
		naEdt(() -> meni("Otvori fajl...").doClick());
		assertEquals(pravila, povrs.dohvatiPrikaz(0).getText());
		assertEquals(opazanja, povrs.dohvatiPrikaz(1).getText());
		assertEquals("w", LstZaklj.instanca().selZaklj().getNaziv());
		assertTrue(koraci().startsWith("Korak 2:"));
		// The window title ends with the path of the opened file.
		assertTrue(menadzer.getTitle().endsWith(snimljen.getAbsolutePath()));

		naEdt(() -> povrs.dohvatiTaster(6).doClick());
		// The reopened simulation still runs to the same final value as the unsaved one.
		assertTrue(koraci().endsWith("CF(w)= 0.492"));
	}

	@Test
	public void otvaranjePostavljaDugmadKorakaPremaSnimljenomKoraku() {
		primer();
		File pre = new File(tmp.getRoot(), "pre.draveRia");
		File pocetak = new File(tmp.getRoot(), "pocetak.draveRia");
		File kraj = new File(tmp.getRoot(), "kraj.draveRia");
		// Three saves at three states: before the simulation starts, at step 0, and at the final
		// step.
		fajl = pre;
		naEdt(() -> meni("Snimi kao...").doClick());
		naEdt(() -> povrs.dohvatiTaster(3).doClick());
		fajl = pocetak;
		naEdt(() -> meni("Snimi kao...").doClick());
		naEdt(() -> povrs.dohvatiTaster(6).doClick());
		fajl = kraj;
		naEdt(() -> meni("Snimi kao...").doClick());

		// otvara se preko simulacije na Koraku 0, pa dugmad ne smeju ostati kakva su bila
		naEdt(() -> povrs.dohvatiTaster(3).doClick());
		fajl = kraj;
		naEdt(() -> meni("Otvori fajl...").doClick());
		assertTasteri(true, true, false, false);
		fajl = pocetak;
		naEdt(() -> meni("Otvori fajl...").doClick());
		assertTasteri(false, false, true, true);
		assertFalse(meni("Korak nazad").isEnabled());
		fajl = pre;
		naEdt(() -> meni("Otvori fajl...").doClick());
		// A file saved before the simulation started leaves every step control disabled.
		assertTasteri(false, false, false, false);
	}

	@Test
	public void izvestajSadrziPostavkuIKorake() throws IOException {
		primer();
		naEdt(() -> {
			povrs.dohvatiTaster(3).doClick();
			povrs.dohvatiTaster(6).doClick();
		});
		fajl = new File(tmp.getRoot(), "izvestaj");
		// Tool-bar button 1 saves the report; the chosen name izvestaj gets the .rtf extension.
		naEdt(() -> alat(1).doClick());
		String s = new String(Files.readAllBytes(new File(tmp.getRoot(), "izvestaj.rtf").toPath()));
		assertEquals(Arrays.asList("Uspesno ste sacuvali izvestaj!"), poruke);
		assertTrue(s.contains(LstPrav.instanca().toString()));
		assertTrue(s.contains("1)a (0.8)\n2)b (0.5)\n3)c (0.9)\n4)d (-0.3)"));
		assertTrue(s.contains("zakljucaka:\n\nw\n"));
		// Counts the step headings from 0 up to the first one that is missing; the count must
		// equal the number of simulation states.
		int k = 0;
		while (s.contains("Korak " + k + ":"))
			k++;
		assertEquals(((DraveRiaSimulacija) povrs.dohvatiSimulaciju()).getStanja().size(), k);
		assertTrue(s.contains("CF(w)= 0.492"));
	}

	@Test
	public void novaSimulacijaZadrzavaSamoPravila() {
		primer();
		naEdt(() -> povrs.dohvatiTaster(3).doClick());
		String pravila = LstPrav.instanca().toString();
		// Tool-bar button 0 starts a new simulation that keeps only the rules.
		naEdt(() -> alat(0).doClick());
		assertEquals(pravila, LstPrav.instanca().toString());
		assertTrue(LstOpaz.instanca().prazna());
		assertTrue(LstZaklj.instanca().prazna());
		assertEquals("", povrs.dohvatiPrikaz(1).getText());
		assertEquals("", povrs.dohvatiPrikaz(2).getText());
		assertEquals("", koraci());
		assertTrue(povrs.dohvatiTaster(1).isEnabled());
		assertTrue(povrs.dohvatiTaster(2).isEnabled());
		// With no simulation, the report button is disabled.
		assertFalse(alat(1).isEnabled());
		assertTasteri(false, false, false, false);
	}

	@Test
	public void objasnjenja() {
		List<Object> prikazano = new ArrayList<Object>();
		odgovori.put("Objašnjenja", d -> {
			prikazano.add(d);
			prikazano.add(nadji(d, JTextArea.class, null).getText());
			zatvori(d);
		});
		// Opened twice; the handler records the dialog and its text each time and then closes it.
		naEdt(() -> alat(2).doClick());
		naEdt(() -> alat(2).doClick());
		assertEquals(4, prikazano.size());
		// The same dialog object is shown both times.
		assertSame(prikazano.get(0), prikazano.get(2));
		String tekst = (String) prikazano.get(1);
		assertTrue(tekst.contains("CF = MB - MD"));
		assertTrue(tekst.contains("MB(z,e) = MB'(z,e) * max(0, CF(e))"));
		assertTrue(tekst.contains("MBcum(z,e1,2) = MB(z,e1) + MB(z,e2) - MB(z,e1) * MB(z,e2)"));
	}

	@Test
	public void pomocImaOsamStrana() {
		List<String> naslovi = new ArrayList<String>();
		odgovori.put("Pomoc", d -> {
			naslovi.add(nadji(d, JTextArea.class, null).getText().trim());
			AbstractButton napred = nadji(d, AbstractButton.class, "NAPRED");
			AbstractButton nazad = nadji(d, AbstractButton.class, "NAZAD");
			if (naslovi.size() == 1) {
				// Goes back to the first page, then counts pages going forward until NAPRED is
				// disabled; starting from 1, seven clicks give 8.
				while (nazad.isEnabled())
					nazad.doClick();
				int strane = 1;
				// Only the first opening does this; later openings record just the title.
				for (; napred.isEnabled(); strane++)
					napred.doClick();
				naslovi.add(strane + " " + nadji(d, JTextArea.class, null).getText().trim());
			}
			zatvori(d);
		});
		naEdt(() -> alat(3).doClick());
		assertTrue(naslovi.get(1), naslovi.get(1).startsWith("8 POKRETANJE SIMULACIJE:"));

		// dugme za pomoc u dijalogu za unos pravila otvara stranu 2
		odgovori.put("Definisanje pravila", d -> klik(d, "Dodaj pravilo"));
		// The button with empty text in the rule-entry dialog opens help; its title becomes the
		// third recorded entry.
		odgovori.put("Unošenje pravila", d -> {
			klik(d, "");
			zatvori(d);
		});
		naEdt(() -> povrs.dohvatiTaster(0).doClick());
		assertTrue(naslovi.get(2), naslovi.get(2).startsWith("KAKO UNETI PRAVILO:"));

		// Asking for page 8 throws Greska instead of showing a page.
		Greska g = assertThrows(Greska.class, () -> PomocOSimulatoru.instanca().prikazi(8));
		assertEquals("GRESKA: Pomoc nije dostupna!", g.toString());
	}

	@Test
	public void izlazGasiProgram() throws Exception {
		// Izlaz gasi ceo JVM, pa program radi u zasebnom procesu.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), Izlaz.class.getName()).inheritIO().start();
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		// Exit code 0 means the Izlaz menu item ended the JVM; if it did not, Izlaz.main exits
		// with 1.
		assertEquals(0, p.exitValue());
	}

	/** Pokrece program i bira Simulator > Izlaz; ako se program ne ugasi, izlazi sa 1. */
	public static class Izlaz {
		public static void main(String[] args) throws Exception {
			// If the menu item shuts down the JVM, control never returns here, and System.exit(1)
			// is reached only when it fails to.
			SwingUtilities.invokeAndWait(() -> {
				menadzer = new Menadzer();
				meni("Izlaz").doClick();
			});
			System.exit(1);
		}
	}

	/** Unosi pravila kroz "Definiši pravila" > "Dodaj pravilo", pa zatvara dijalog. */
	private void pravila(String... tekstovi) {
		// Dodaj pravilo opens the rule-entry dialog, and the handler below answers that dialog.
		odgovori.put("Definisanje pravila", d -> klik(d, "Dodaj pravilo"));
		odgovori.put("Unošenje pravila", d -> {
			JTextArea polje = nadji(d, JTextArea.class, null);
			// Every text is entered into the same open dialog; each rejected one adds a message to
			// poruke.
			for (String t : tekstovi) {
				polje.setText(t);
				klik(d, "Unesi pravilo");
			}
			zatvori(d);
		});
		naEdt(() -> povrs.dohvatiTaster(0).doClick());
	}

	/** Unosi faktore opazanja redom kroz "Definiši opažanja". */
	private void opazanja(String... faktori) {
		// The factors go to the observations in the order the dialog presents them, which for
		// PRIMER is a, b, c, d.
		odgovori.put("Definisanje faktora izvesnosti za opažanje", d -> {
			JTextField polje = nadji(d, JTextField.class, null);
			for (String f : faktori) {
				polje.setText(f);
				klik(d, "Unesi faktor izvesnosti");
			}
		});
		naEdt(() -> povrs.dohvatiTaster(1).doClick());
	}

	/** Bira zakljucak kroz "Definiši zaključak", listajuci "Sledeci zaključak". */
	private void izaberi(String naziv) {
		odgovori.put("Definisanje zaključka", d -> {
			JTextArea tekst = nadji(d, JTextArea.class, null);
			// Steps through the conclusions one at a time until the wanted name is shown.
			while (!naziv.equals(tekst.getText()))
				klik(d, "Sledeci zaključak");
			klik(d, "Izaberi zaključak");
		});
		naEdt(() -> povrs.dohvatiTaster(2).doClick());
	}

	private void primer() {
		pravila(PRIMER);
		opazanja("0.8", "0.5", "0.9", "-0.3");
		izaberi("w");
		// Cleared so that each test checks only the messages produced by its own steps.
		poruke.clear();
	}

	/** Cita se na EDT-u: fokus na panelu Koraci kasnije ponovo postavlja isti tekst (iscrtaj). */
	private String koraci() {
		// A one-element array, because the lambda cannot assign a local variable.
		String[] tekst = new String[1];
		naEdt(() -> tekst[0] = povrs.dohvatiPrikaz(3).getText());
		return tekst[0];
	}

	/** Na pocetak, Korak nazad, Korak napred, Na kraj: dugmad ispod panela Koraci. */
	private void assertTasteri(boolean... ukljuceni) {
		// Maps argument i to step button i + 3.
		for (int i = 0; i < 4; i++)
			assertEquals("taster " + (i + 3), ukljuceni[i], povrs.dohvatiTaster(i + 3).isEnabled());
	}

	/**
	 * By index: 0 new simulation, 1 report, 2 explanations, 3 help.
	 */
	private AbstractButton alat(int i) {
		return (AbstractButton) povrs.dohvatiToolBar().getComponentAtIndex(i);
	}

	/**
	 * Searches every menu for an item with exactly this text; returns null when there is none.
	 */
	private static JMenuItem meni(String naziv) {
		for (int i = 0; i < menadzer.getJMenuBar().getMenuCount(); i++)
			for (Component k : menadzer.getJMenuBar().getMenu(i).getMenuComponents())
				if (k instanceof JMenuItem && naziv.equals(((JMenuItem) k).getText()))
					return (JMenuItem) k;
		return null;
	}
}
