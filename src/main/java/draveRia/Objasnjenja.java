/*
 * Shows a modal, fixed-size, read-only text dialog that explains the certainty-factor formulas the
 * simulation applies. Only one dialog is ever built, on the first call to instanca, and each later
 * call returns that same object. Closing a JDialog hides it by default, so the next call can show
 * it again with its text unchanged.
 */
package draveRia;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Modalni dijalog sa objasnjenjima formula faktora izvesnosti koje simulacija primenjuje.
 * Pravi se jednom; zatvaranje ga samo sakriva.
 */
public class Objasnjenja extends JDialog {

	/**
	 * Null until the first call to instanca, which sets it; nothing resets it.
	 */
	private static Objasnjenja instanca;

	public static Objasnjenja instanca() {
		if (instanca == null)
			return instanca = new Objasnjenja();
		return instanca;
	}

	private Objasnjenja() {
		// Modal with the manager window as owner, so while it is shown it blocks input to that
		// window.
		super(DraveRiaRadnaPovrs.instanca().dohvatiMenadzera(), "Objašnjenja", true);
		setSize(800, 600);
		// A null argument centers the dialog on the screen.
		setLocationRelativeTo(null);

		JTextArea jta = new JTextArea();
		jta.setBackground(Color.getColor(null));
		jta.setEditable(false);
		// Dialog family, plain style, 15 points.
		jta.setFont(Font.decode("Dialog-15"));
		// The objasnjenja test in PosloviTest matches three of these formula lines character for
		// character, so rewording them breaks that test.
		jta.setText("                              OBJAŠNJENJA VEZANA ZA FAKTOR IZVESNOSTI\n\n" +
		"Faktor izvesnosti je razlika mere poverenja (MB) i mere nepoverenja (MD):\n" +
		"   CF = MB - MD,   gde su MB i MD brojevi od 0 do 1, a CF broj od -1 do 1.\n\n" +
		"Opažanje e sa zadatim faktorom izvesnosti CF(e):\n" +
		"   ako je CF(e) > 0:  MB(e) = CF(e),  MD(e) = 0\n" +
		"   inače:             MB(e) = 0,      MD(e) = |CF(e)|\n\n" +
		"Negacija zamenjuje mere:\n" +
		"   MB(-e) = MD(e),  MD(-e) = MB(e)\n\n" +
		"Konjukcija (I):\n" +
		"   MB(e1 I e2) = min(MB(e1), MB(e2)),  MD(e1 I e2) = max(MD(e1), MD(e2))\n" +
		"Disjunkcija (ILI):\n" +
		"   MB(e1 ILI e2) = max(MB(e1), MB(e2)),  MD(e1 ILI e2) = min(MD(e1), MD(e2))\n" +
		"Operator I vezuje jače od ILI, a zagrade menjaju redosled.\n" +
		"Pretpostavka e pravila: CF(e) = MB(e) - MD(e).\n\n" +
		"Pravilo  AKO e ONDA (CF) z:\n" +
		"   MB'(z,e) i MD'(z,e) dolaze iz faktora izvesnosti pravila\n" +
		"   (CF > 0: MB' = CF, MD' = 0; inače MB' = 0, MD' = |CF|), pa je\n" +
		"   MB(z,e) = MB'(z,e) * max(0, CF(e))\n" +
		"   MD(z,e) = MD'(z,e) * max(0, CF(e))\n" +
		"   CF(z,e) = MB(z,e) - MD(z,e)\n\n" +
		"Dva pravila sa nezavisnim pretpostavkama e1 i e2 koja vode do istog zaključka z:\n" +
		"   MBcum(z,e1,2) = MB(z,e1) + MB(z,e2) - MB(z,e1) * MB(z,e2)\n" +
		"   MDcum(z,e1,2) = MD(z,e1) + MD(z,e2) - MD(z,e1) * MD(z,e2)\n" +
		"   CF(z,e1,2) = MBcum(z,e1,2) - MDcum(z,e1,2)\n" +
		"Za više pravila zbirne mere se računaju redom, pravilo po pravilo.");
		// The scroll pane keeps the text readable when it is taller than the 800 by 600 dialog.
		add(new JScrollPane(jta));
	}
}
