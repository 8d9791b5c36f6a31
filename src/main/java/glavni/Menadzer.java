/*
 * Main window that owns the menus, the shared toolbar and a swappable work surface (radnaPovrs)
 * holding the current simulation. Each menu item sends its click to a Menadzer method by its label
 * text. Those methods call the surface's simulation and then redraw it. Each enable/disable pair
 * keeps a menu item and its MenadzerToolBar button in the same state. The field fajl holds the
 * current file path for Save. Call order matters: a simulator must first be chosen with Izaberi,
 * which enables Open. Opening or saving a file then enables Save.
 */
package glavni;

import draveRia.DraveRiaRadnaPovrs;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileFilter;

/**
 * Meni i toolbar simulatora.
 */
public class Menadzer extends JFrame {

    private RadnaPovrs radnaPovrs;
    private JPanel toolbars;
    private JToolBar povrsToolBar;
    private MenadzerToolBar menadzerToolBar;
    private JMenuItem ucitaj, napred, nazad, pokreni, zavrsi, snimi, snimikao;
    private String fajl;

    public RadnaPovrs dohvatiRadnuPovrs() {
        return radnaPovrs;
    }

    public void postaviRadnuPovrs(RadnaPovrs r) {
        // Removes the old surface first, so only one surface sits in the CENTER area. validate
        // then lays out the new component.
        if (radnaPovrs != null) {
            remove(radnaPovrs);
        }
        radnaPovrs = r;
        add(radnaPovrs, BorderLayout.CENTER);
        validate();
    }

    // konstruktor glavnog prozora
    public Menadzer() {
        super("Ekspertski sistemi");
        // setuj look and feel
        try {
            // If the system look and feel cannot be set, each failure is only logged and the
            // window keeps the default look.
            UIManager.setLookAndFeel(
                    UIManager.getSystemLookAndFeelClassName());
        } catch (ClassNotFoundException ex) {
            Logger.getLogger(toString()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(toString()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(toString()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(toString()).log(Level.SEVERE, null, ex);
        }

        // A null fajl means no file is current, so Save falls back to the Save As dialog.
        fajl = null;
        uredi();
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setVisible(true);
    }

    private void uredi() {
        setState(Frame.NORMAL);

        Toolkit toolkit = Toolkit.getDefaultToolkit();
        Dimension dimension = toolkit.getScreenSize();
        // The window is sized to the full screen.
        setSize(dimension);


        JMenuBar menubar;
        JMenu simulator;
        JMenuItem novi, izlaz;

        menubar = new JMenuBar();

        simulator = new JMenu("Simulator");
        simulator.setMnemonic(KeyEvent.VK_S);

        // Each label also serves as the action command that MyMenuItem.actionPerformed compares
        // against, so renaming a label needs the same change there.
        novi = new MyMenuItem("Izaberi", KeyEvent.VK_I);
        novi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, ActionEvent.CTRL_MASK));

        izlaz = new MyMenuItem("Izlaz", KeyEvent.VK_Z);
        izlaz.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK));

        ucitaj = new MyMenuItem("Otvori fajl...", KeyEvent.VK_O);
        ucitaj.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, ActionEvent.CTRL_MASK));

        snimi = new MyMenuItem("Snimi", KeyEvent.VK_S);
        snimi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));

        snimikao = new MyMenuItem("Snimi kao...", KeyEvent.VK_K);
        snimikao.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_K, ActionEvent.CTRL_MASK));


        simulator.add(novi);
        simulator.add(ucitaj);
        simulator.add(snimi);
        simulator.add(snimikao);
        simulator.addSeparator();
        simulator.add(izlaz);
        menubar.add(simulator);

        JMenu sim;

        sim = new JMenu("Simulacija");
        sim.setMnemonic(KeyEvent.VK_L);

        pokreni = new MyMenuItem("Na pocetak", KeyEvent.VK_P);
        pokreni.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_HOME, ActionEvent.CTRL_MASK));
        napred = new MyMenuItem("Korak napred", KeyEvent.VK_N);
        napred.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, ActionEvent.CTRL_MASK));
        nazad = new MyMenuItem("Korak nazad", KeyEvent.VK_Z);
        nazad.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, ActionEvent.CTRL_MASK));
        zavrsi = new MyMenuItem("Na kraj", KeyEvent.VK_K);
        zavrsi.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_END, ActionEvent.CTRL_MASK));

        // Simulation step items start disabled, because there is no simulation to step yet.
        pokreni.setEnabled(false);
        napred.setEnabled(false);
        nazad.setEnabled(false);
        zavrsi.setEnabled(false);

        sim.add(pokreni);
        sim.add(napred);
        sim.add(nazad);
        sim.add(zavrsi);
        menubar.add(sim);

        setJMenuBar(menubar);

        //
        // Create the container
        //
        setLayout(new BorderLayout());
        // Prepare dummy places for future toolbars
        toolbars = new JPanel();
        toolbars.setLayout(new FlowLayout(FlowLayout.LEFT));
        // menadzerToolBar must exist before the zabrani calls below, because each of them calls
        // into it.
        toolbars.add(menadzerToolBar = new MenadzerToolBar(this));
        add(toolbars, BorderLayout.NORTH);

        // disable uneditable items
        zabraniSnimi();
        zabraniOtvori();
        zabraniNaPocetak();
        zabraniNaKraj();
        zabraniKorakNapred();
        zabraniKorakNazad();
    }

    // Write menu items as inner class
    private class MyMenuItem extends JMenuItem implements ActionListener {

        public MyMenuItem(String name, int key) {
            super(name, key);
            addActionListener(this);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The text of the clicked item picks the action. Any label not listed here does
            // nothing.
            if (e.getActionCommand().equals("Izaberi")) {
                openNewDialog();
            } else if (e.getActionCommand().equals("Izlaz")) {
                System.exit(0);
            } else if (e.getActionCommand().equals("Otvori fajl...")) {
                openOpenDialog();
            } else if (e.getActionCommand().equals("Snimi")) {
                snimiAkcija();
            } else if (e.getActionCommand().equals("Snimi kao...")) {
                openSaveDialog();
            } else if (e.getActionCommand().equals("Korak napred")) {
                korakNapredAkcija();
            } else if (e.getActionCommand().equals("Korak nazad")) {
                korakNazadAkcija();
            } else if (e.getActionCommand().equals("Na pocetak")) {
                naPocetakAkcija();
            } else if (e.getActionCommand().equals("Na kraj")) {
                naKrajAkcija();
            }
        }
    }

    // dijalog za izbor novog simulatora
    void openNewDialog() {
        // Only one simulation type is offered. showInputDialog returns null when the dialog is
        // cancelled, and then nothing changes.
        String[] moguci = {"faktor izvesnosti"};
        Object res = JOptionPane.showInputDialog(this,
                "Izaberite tip simulacije",
                "Simulator", JOptionPane.QUESTION_MESSAGE,
                null, moguci, moguci[0]);
        if (res != null) {
            if (res.equals("faktor izvesnosti")) {
                postaviRadnuPovrs(new DraveRiaRadnaPovrs(this));
            }

            // The surface's own toolbar replaces the previous one, so at most one surface toolbar
            // sits beside the shared one.
            if (povrsToolBar != null) {
                toolbars.remove(povrsToolBar);
            }
            toolbars.add(povrsToolBar = radnaPovrs.dohvatiToolBar());

            validate();

            // A new surface clears the current file and enables Open. Save keeps its earlier
            // state, but with fajl null it opens Save As.
            fajl = null;
            dozvoliOtvori();

            radnaPovrs.iscrtaj();
        }

    }

    // dijalog otvaranja fajla
    void openOpenDialog() {
        JFileChooser c = new JFileChooser();
        FileFilter ff = radnaPovrs.dohvatiFilter();
        if (ff != null) {
            // Drops the first choosable filter (by default the accept-all filter) so the chooser
            // offers only the surface's file type.
            c.removeChoosableFileFilter(c.getChoosableFileFilters()[0]);
            c.setFileFilter(ff);
        }

        int res = c.showOpenDialog(this);
        if (res == JFileChooser.APPROVE_OPTION) {
            // Loads the chosen file into the current simulation, redraws, and enables Save so
            // later saves write back to this path.
            fajl = c.getSelectedFile().getAbsolutePath();
            setTitle("Eksperski sistemi - " + fajl);
            radnaPovrs.dohvatiSimulaciju().ucitaj(fajl);
            radnaPovrs.iscrtaj();
            dozvoliSnimi();
        }
    }

    // dijalog snimanja fajla
    void openSaveDialog() {
        JFileChooser c = new JFileChooser();
        FileFilter ff = radnaPovrs.dohvatiFilter();
        if (ff != null) {
            c.removeChoosableFileFilter(c.getChoosableFileFilters()[0]);
            c.setFileFilter(ff);
        }
        int res = c.showSaveDialog(this);
        if (res == JFileChooser.APPROVE_OPTION) {
            fajl = c.getSelectedFile().getAbsolutePath();
            // Adds the surface's extension if it is missing: with extension ext, a chosen name
            // pravila is saved as pravila.ext, while pravila.ext stays unchanged.
            if (!fajl.endsWith("." + radnaPovrs.dohvatiEkstenziju())) {
                fajl += "." + radnaPovrs.dohvatiEkstenziju();
            }
            setTitle("Eksperski sistemi - " + fajl);
            radnaPovrs.dohvatiSimulaciju().snimi(fajl);
            radnaPovrs.iscrtaj();
            dozvoliSnimi();
        }

    }

    // snimi tekuci fajl
    void snimiAkcija() {
        // Saves straight to the known path. Without one, the Save As dialog sets fajl, unless the
        // user cancels.
        if (fajl != null) {
            radnaPovrs.dohvatiSimulaciju().snimi(fajl);
        } else {
            openSaveDialog();
        }

        // Redraws even when the Save As dialog was cancelled.
        radnaPovrs.iscrtaj();
    }

    // sledeci korak
    void korakNapredAkcija() {
        // Each step action moves the simulation, then redraws so the surface shows the new state.
        radnaPovrs.dohvatiSimulaciju().korakNapred();
        radnaPovrs.iscrtaj();
    }

    // Prethodni korak
    void korakNazadAkcija() {
        radnaPovrs.dohvatiSimulaciju().korakNazad();
        radnaPovrs.iscrtaj();
    }

    // prikazi pocetak simulacije
    void naPocetakAkcija() {
        radnaPovrs.dohvatiSimulaciju().naPocetak();
        radnaPovrs.iscrtaj();
    }

    // prikazi kraj simulacije
    void naKrajAkcija() {
        radnaPovrs.dohvatiSimulaciju().naKraj();
        radnaPovrs.iscrtaj();
    }

    /**
     * Each enable/disable pair updates the menu item and the matching toolbar button together.
     * These methods are public, so code outside this class can switch the controls.
     */
    public void dozvoliNaPocetak() {
        pokreni.setEnabled(true);
        menadzerToolBar.dozvoliNaPocetak();
    }

    public void zabraniNaPocetak() {
        pokreni.setEnabled(false);
        menadzerToolBar.zabraniNaPocetak();
    }

    public void dozvoliNaKraj() {
        zavrsi.setEnabled(true);
        menadzerToolBar.dozvoliNaKraj();
    }

    public void zabraniNaKraj() {
        zavrsi.setEnabled(false);
        menadzerToolBar.zabraniNaKraj();
    }

    public void dozvoliKorakNapred() {
        napred.setEnabled(true);
        menadzerToolBar.dozvoliKorakNapred();
    }

    public void zabraniKorakNapred() {
        napred.setEnabled(false);
        menadzerToolBar.zabraniKorakNapred();
    }

    public void dozvoliKorakNazad() {
        nazad.setEnabled(true);
        menadzerToolBar.dozvoliKorakNazad();
    }

    public void zabraniKorakNazad() {
        nazad.setEnabled(false);
        menadzerToolBar.zabraniKorakNazad();
    }

    public void dozvoliOtvori() {
        ucitaj.setEnabled(true);
        menadzerToolBar.dozvoliOtvori();
    }

    public void zabraniOtvori() {
        ucitaj.setEnabled(false);
        menadzerToolBar.zabraniOtvori();
    }

    /**
     * Save and Save As are always enabled and disabled together.
     */
    public void dozvoliSnimi() {
        snimi.setEnabled(true);

        // Dozvoli i snimi kao
        snimikao.setEnabled(true);

        menadzerToolBar.dozvoliSnimi();
    }

    public void zabraniSnimi() {
        snimi.setEnabled(false);

        // Zabrani i snimi kao
        snimikao.setEnabled(false);

        menadzerToolBar.zabraniSnimi();
    }

    // pocetna funkcija
    public static void main(String[] args) {
        // The constructor builds the window and makes it visible, so creating it is all main needs
        // to do.
        new Menadzer();
    }
}
