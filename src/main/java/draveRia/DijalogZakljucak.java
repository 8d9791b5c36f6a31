/*
 * Modal dialog that lets the user pick the goal conclusion from those found in the rules. On
 * opening it fills LstZaklj from LstPrav if empty, clears any earlier selection and display 2, and
 * shows the first conclusion through an Iterator. The next button steps through conclusions and
 * wraps to the first with a notice after the last; the select button marks the current one, writes
 * it to display 2 and closes. Closing checks whether the start state is complete and enables or
 * disables the start action and button 3 accordingly.
 */
package draveRia;

import java.awt.Color;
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
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class DijalogZakljucak extends JDialog{

  private JButton dugme1,dugme2,dugmeZaPomoc;
  private Zakljucak zakljucak;
  private JTextArea textPolje;
  /**
   * Keeps the browsing position between clicks of the next button.
   */
  Iterator iterator;

  public DijalogZakljucak(){
    super(DraveRiaRadnaPovrs.instanca().dohvatiMenadzera(),"Definisanje zaključka",true);
    setLayout(new FlowLayout());
    setSize(780,100);
    setResizable(false);
    setLocationRelativeTo(null);

    // Conclusions are gathered from the rules only when the list is empty; later openings reuse
    // the existing list.
    if(LstZaklj.instanca().prazna())
      LstPrav.instanca().popuniListuZakljucaka();

    // Clearing the previous selection means closing without choosing leaves no conclusion
    // selected.
    LstZaklj.instanca().deselektujSelZaklj();
    DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(2).setText(null);

    iterator=new Iterator(LstZaklj.instanca());
    zakljucak=(Zakljucak)iterator.first();


    textPolje=new JTextArea(2,20);
    textPolje.setText(""+zakljucak.getNaziv());
    textPolje.setFont(Font.decode("Arial-15"));
    textPolje.setBackground(Color.getColor(null));
    JScrollPane scrollPane = new JScrollPane(textPolje);
    textPolje.setEditable(false);
    add(scrollPane);

    add(dugme1=new JButton("Izaberi zaključak",new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/selZ.JPG"))));
    dugme1.setFont(Font.decode("Serif-ITALIC-15"));
    add(dugme2=new JButton("Sledeci zaključak",new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/nextZ.JPG"))));
    dugme2.setFont(Font.decode("Serif-ITALIC-15"));
    add(dugmeZaPomoc=new JButton(new ImageIcon(Toolkit.getDefaultToolkit().getImage("files/icons/help.JPG"))));

    addListeners();
  }

  private void addListeners(){
    addWindowListener(new WindowAdapter(){
      public void windowClosing(WindowEvent we){
        // Warns only when the window is closed without any conclusion having been selected.
        if(!LstZaklj.instanca().postojiSelektovan())
          prikaziObavestenje();
        if(DraveRiaRadnaPovrs.instanca().startnoStanjeKompletno()){
          DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().dozvoliNaPocetak();
          DraveRiaRadnaPovrs.instanca().dohvatiTaster(3).setEnabled(true);
          DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(3).requestFocus();
        }
        else{
          DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().zabraniNaPocetak();
          DraveRiaRadnaPovrs.instanca().dohvatiTaster(3).setEnabled(false);
        }
      }
      public void windowClosed(WindowEvent we){
        // Reached after the select button disposes the dialog; only enables here, the disabling
        // branch lives in windowClosing.
        if(DraveRiaRadnaPovrs.instanca().startnoStanjeKompletno()){
          DraveRiaRadnaPovrs.instanca().dohvatiMenadzera().dozvoliNaPocetak();
          DraveRiaRadnaPovrs.instanca().dohvatiTaster(3).setEnabled(true);
          DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(3).requestFocus();
        }
      }
    });

    dugme1.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        // The selected flag is what postojiSelektovan and the start-state check later rely on.
        zakljucak.setSelektovan(true);
        DraveRiaRadnaPovrs.instanca().dohvatiPrikaz(2).setText("ZAKLJUČAK:\n\n  "+zakljucak.getNaziv());
        dispose();
      }
    });

    dugme2.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        // next returns null after the last conclusion; the user is then told to choose and
        // browsing restarts from the first, so the field never shows an empty value.
        zakljucak=(Zakljucak)iterator.next();
        if(zakljucak!=null)
          textPolje.setText(zakljucak.getNaziv());
        else{
          JOptionPane.showMessageDialog(DraveRiaRadnaPovrs.instanca().dohvatiMenadzera(),
            "Morate izabrati jedan od zaključaka!","Obaveštenje",JOptionPane.INFORMATION_MESSAGE);
          zakljucak=(Zakljucak)iterator.first();
          textPolje.setText(zakljucak.getNaziv());
        }
      }
    });

    dugmeZaPomoc.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent ae){
        // Help page 6 covers choosing the conclusion.
        PomocOSimulatoru.instanca().prikazi(6);
      }
    });
  }

  private void prikaziObavestenje(){
    JOptionPane.showMessageDialog(DijalogZakljucak.this,
      "Morate definisati pravila, opažanja i zaključak\n da bi se simulacija mogla pokrenuti!",
      "Obaveštenje",JOptionPane.INFORMATION_MESSAGE);
  }
}
