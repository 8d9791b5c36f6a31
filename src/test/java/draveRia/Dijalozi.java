package draveRia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Odgovara na modalne dijaloge koje otvara put kroz program, sa niti dogadjaja, kao korisnik:
 * poruke belezi i potvrdjuje, u izboru fajla bira {@link #fajl}, a dijalog ciji je naslov u
 * {@link #odgovori} predaje tom odgovoru.
 */
final class Dijalozi {

	static final List<String> poruke = Collections.synchronizedList(new ArrayList<String>());
	static final Map<String, Consumer<JDialog>> odgovori = new HashMap<String, Consumer<JDialog>>();
	static File fajl;
	private static final Set<Window> otvoreni = new HashSet<Window>();

	static {
		new Timer(50, e -> {
			for (Window w : Window.getWindows()) {
				if (!(w instanceof JDialog) || !w.isShowing())
					otvoreni.remove(w);
				else if (otvoreni.add(w))
					SwingUtilities.invokeLater(() -> odgovori((JDialog) w));
			}
		}).start();
	}

	private static void odgovori(JDialog d) {
		JOptionPane op = nadji(d, JOptionPane.class, null);
		JFileChooser fc = nadji(d, JFileChooser.class, null);
		if (odgovori.containsKey(d.getTitle())) {
			odgovori.get(d.getTitle()).accept(d);
		} else if (op != null) {
			poruke.add(String.valueOf(op.getMessage()));
			if (op.getWantsInput())
				op.setInputValue(op.getInitialSelectionValue());
			op.setValue(JOptionPane.OK_OPTION);
		} else if (fc != null) {
			fc.setSelectedFile(fajl);
			fc.approveSelection();
		}
		// Zatvoren dijalog moze odmah ponovo da se prikaze (isti primerak) i dobije odgovor.
		if (!d.isShowing())
			otvoreni.remove(d);
	}

	/** Zatvara prozor kao dugme za zatvaranje na njegovom okviru. */
	static void zatvori(Window w) {
		w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
	}

	/** Prva komponenta datog tipa (dugme sa datim tekstom, ako tekst nije null). */
	static <T extends Component> T nadji(Container c, Class<T> tip, String tekst) {
		for (Component k : c.getComponents()) {
			if (tip.isInstance(k) && (tekst == null || tekst.equals(((AbstractButton) k).getText())))
				return tip.cast(k);
			if (k instanceof Container) {
				T t = nadji((Container) k, tip, tekst);
				if (t != null)
					return t;
			}
		}
		return null;
	}

	static void klik(Container c, String tekst) {
		nadji(c, AbstractButton.class, tekst).doClick();
	}

	/** Izvrsava r na niti dogadjaja i ceka da se zavrsi, zajedno sa dijalozima koje otvori. */
	static void naEdt(Runnable r) {
		try {
			SwingUtilities.invokeAndWait(r);
			SwingUtilities.invokeAndWait(() -> { });
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Error)
				throw (Error) e.getCause();
			throw (RuntimeException) e.getCause();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
