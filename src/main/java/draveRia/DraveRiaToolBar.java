/*
 * Builds a four-button toolbar for new simulation, report, explanations and help, and wires each
 * button to its action. Buttons are created in array order and then looked up again by index, so
 * the index order of slike and tekstovi is the contract between the constructor, addListeners()
 * and the report enable/disable methods. The report button starts disabled and is switched only
 * through dozvoliIzvestaj() and zabraniIzvestaj().
 */
package draveRia;

import glavni.ToolBarButton;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JToolBar;

public class DraveRiaToolBar extends JToolBar
{
    //atributi
    private DraveRiaRadnaPovrs povrs;
    public DraveRiaToolBar(DraveRiaRadnaPovrs p){
        povrs = p;
        //imena fajlova sa slikama
        String slike[] = {"nova_sim.png","izvestaj.png","objasnjenja.png","pomoc.png"};
        //zelim da dugmici budu sto blize toolbaru, da ne bi bilo razmaka zbog okvira dugmica
        Insets insets = new Insets(0,0,0,0);
        ToolBarButton tbb;
        //tekstovi prilikom prelaska misem preko dugmica
        String tekstovi[] = {"Nova simulacija","Napravi izvestaj","Objasnjenja","Pomoc"};
        // Buttons are added in slike order, so component indexes 0-3 correspond to new simulation,
        // report, explanations and help.
        for (int i=0;i<slike.length; i++){
            //pravim dugmic sa malom slikom:
            tbb=new ToolBarButton("files/icons/"+slike[i]);
            tbb.setMargin(insets);
            //opcionalni tekst u okviru tooltip-a:
            tbb.setToolTipText(tekstovi[i]);
            add(tbb);
        }
        // Must run after the loop, because it fetches the buttons with getComponentAtIndex;
        // calling it earlier would find no components.
        addListeners();
    }

    /**
     * The report button (index 1) is disabled here, so a report cannot be made until
     * dozvoliIzvestaj() is called.
     */
    private void addListeners() {
        ((ToolBarButton)getComponentAtIndex(0)).addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                povrs.novaSimulacija();
            }
        });
        ((ToolBarButton)getComponentAtIndex(1)).addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent ae){
                povrs.napraviIzvestaj();
            }
        });
        ((ToolBarButton)getComponentAtIndex(1)).setEnabled(false);
        ((ToolBarButton)getComponentAtIndex(2)).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                Objasnjenja.instanca().setVisible(true);
            }
        });
        ((ToolBarButton)getComponentAtIndex(3)).addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                PomocOSimulatoru.instanca().setVisible(true);
            }
        });
    }
    /**
     * Enables the report button; novaSimulacija() in the work surface disables it again through
     * zabraniIzvestaj().
     */
    public void dozvoliIzvestaj()
    {
        ((ToolBarButton)getComponentAtIndex(1)).setEnabled(true);
    }
    public void zabraniIzvestaj()
    {
        ((ToolBarButton)getComponentAtIndex(1)).setEnabled(false);
    }
}
