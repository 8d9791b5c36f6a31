/*
 * Modal dialog for entering new rules or, when built from an existing Pravilo, for editing or
 * deleting that rule. Rule text typed in the area goes through a Scaner into a Parser, which fills
 * a Pravilo. In insert mode the filled rule is added to LstPrav and the dialog stays open for the
 * next one; in edit mode the given rule is changed in place and the dialog closes. After every
 * insert, edit or delete, display 0 of the work surface is rewritten with the whole rule list, and
 * closing the window enables or disables buttons 1 and 2 depending on whether LstPrav holds any
 * rules.
 */
package draveRia;

import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DijalogPravilo extends JDialog{

  private JTextArea poljeZaUnosPravila;
  /**
   * In insert mode a blank rule waiting to be filled by the parser; in edit mode the very object
   * passed to the editing constructor, which the parser and the delete button act on.
   */
  private Pravilo pravilo;
  /**
   * Set only by the editing constructor; the insert handler and the help button read it at click
   * time to pick their behaviour.
   */
  private boolean izmeni;
  private JLabel labela;
  private JButton dugmeZaUnos,dugmeZaBrisanje,dugmeZaPomoc;

  public DijalogPravilo(){
    // Owner is the main manager window and the flag makes the dialog modal, blocking input to that
    // window while it is shown.
    super(DraveRiaRadnaPovrs.instanca().dohvatiMenadzera(),"Unošenje pravila",true);
    setLayout(new FlowLayout());
    setSize(700,360);
    setResizable(true);
    setLocationRelativeTo(null);
    izmeni=false;

    pravilo=new Pravilo();

    Font font = new Font("Serif",Font.ITALIC,15);

    //labela za dijalog
    labela=new JLabel("                                         Unesite pravilo u tekst polje:                                                      ");
    labela.setFont(font);
    add(labela);

    //dugme za pomoc
    dugmeZaPomoc=new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/help.JPG")));
    dugmeZaPomoc.setFont(font);
    add(dugmeZaPomoc);

    //polje za unos pravila gde se postavlja i default opis pravila
    poljeZaUnosPravila=new JTextArea(10,80);
    JScrollPane scrollPane = new JScrollPane(poljeZaUnosPravila);
    // Insert-mode template with hints; the editing constructor replaces it with the stored rule's
    // text.
    poljeZaUnosPravila.setText("AKO                             //                                   //\n                                //unesite preduslov pravila          //\n"+
                               "ONDA (0.0)                      //unesite faktor izvesnosti pravila  //\n"+
                               "                                //unesite zaključak pravila          //\n"+
                               "                                //                                   //\n\n//        ** U slučaju nedoumica pritisnuti dugme za pomoć **        //");
    poljeZaUnosPravila.setEditable(true);
    add(scrollPane);

    //dugmici za unos i brisanje pravila
    dugmeZaUnos=new JButton("Unesi pravilo",new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/insert.JPG")));
    dugmeZaUnos.setFont(font);
    dugmeZaBrisanje=new JButton("Izbriši pravilo",new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/remove.JPG")));
    dugmeZaBrisanje.setFont(font);
    // Only the insert button is placed here; the delete button exists in both modes but is added
    // to the dialog solely by the editing constructor.
    add(dugmeZaUnos);

    // Listeners are attached once in this constructor, so the editing constructor inherits them
    // through this() and they see its later changes to izmeni and pravilo.
    addListeners();

  }

  //konstuktor za posebne dijaloge u kojem se alternativno radi na izmeni prethodno uskladistenih pravila
  public DijalogPravilo(Pravilo pravilo){
    // Builds the complete insert-mode dialog first, then overrides title, label, mode and text for
    // editing.
    this();
    this.pravilo=pravilo;
    setTitle("Izmena pravila");
    labela.setText("                                         Unesite izmene pravila:                                                               ");
    izmeni=true;
    // The rule's toString output becomes the starting text, so the user edits the rule's current
    // form.
    poljeZaUnosPravila.setText(""+pravilo);
    add(dugmeZaBrisanje);
  }

  //dodavanje osluskivaca za dijalog i dugmice
  private void addListeners(){
    //osluskivac za dijalog
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent we){
        // Disposes whatever dialog the work surface currently tracks, then sets buttons 1 and 2 by
        // whether any rule is stored.
        DraveRiaRadnaPovrs.instanca().getDijalog().dispose();
        if(!LstPrav.instanca().prazna()){
          DraveRiaRadnaPovrs.instanca().dohvatiTaster(1).setEnabled(true);
          DraveRiaRadnaPovrs.instanca().dohvatiTaster(2).setEnabled(true);
        }
        else{
          DraveRiaRadnaPovrs.instanca().dohvatiTaster(1).setEnabled(false);
          DraveRiaRadnaPovrs.instanca().dohvatiTaster(2).setEnabled(false);
        }
      }
      public void windowClosed(WindowEvent we){
        // Runs after dispose as well, so closing through the insert (edit mode) or delete buttons
        // also updates buttons 1 and 2 and moves focus to display 3.
        DraveRiaRadnaPovrs.instanca().getDijalog().dispose();
        if(!LstPrav.instanca().prazna()){
          DraveRiaRadnaPovrs.instanca().dohvatiTaster(1).setEnabled(true);
          DraveRiaRadnaPovrs.instanca().dohvatiTaster(2).setEnabled(true);
          DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(3).requestFocus();
        }
        else{
          DraveRiaRadnaPovrs.instanca().dohvatiTaster(1).setEnabled(false);
          DraveRiaRadnaPovrs.instanca().dohvatiTaster(2).setEnabled(false);
          DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(3).requestFocus();
        }
      }
    });

    //osluskivac za dugme za unos pravila
    dugmeZaUnos.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        try{
          Parser parser=new Parser(new Scaner(poljeZaUnosPravila.getText()));
          if(!izmeni){
            // The returned rule is what gets stored; the form is then reset to a short skeleton
            // for the next entry.
            pravilo=parser.parse(pravilo);
            LstPrav.instanca().dodaj(pravilo);
            poljeZaUnosPravila.setText("AKO\n\nONDA (0.0)");
            poljeZaUnosPravila.requestFocus();
            // A fresh object is needed, otherwise the next parse would overwrite the rule that was
            // just added to the list.
            pravilo=new Pravilo();
          }
          else{
            // Edit mode relies on parse mutating the passed rule, so the rule already in LstPrav
            // changes without being re-added.
            parser.parse(pravilo);
            dispose();
          }
        }
        catch(Greska e){
          // On a parse error the text is kept and focus returned, so the user can correct it in
          // place.
          new GreskaD(DraveRiaRadnaPovrs.instanca().dohvatiMenadzera(),""+e);
          poljeZaUnosPravila.requestFocus();
        }
        // Outside the try, so the list display is refreshed after both successful and failed
        // attempts.
        DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(0).setText(LstPrav.instanca().toString());
      }
    });

    //osluskivac za dugme za brisanje pravila
    dugmeZaBrisanje.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        // Removes the rule under edit from the list before refreshing the display and closing.
        LstPrav.instanca().izbaci(pravilo);
        DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(0).setText(LstPrav.instanca().toString());
        dispose();
      }
    });

    //osluskivac za dugme za pomoc
    dugmeZaPomoc.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        // Help page 2 describes entering rules, page 4 editing them.
        if(!izmeni)
          PomocOSimulatoru.instanca().prikazi(2);
        else PomocOSimulatoru.instanca().prikazi(4);
      }
    });
  }
}
