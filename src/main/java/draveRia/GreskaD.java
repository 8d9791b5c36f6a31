package draveRia;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Klasa <b>GreskaD</b> se koristi da se korisniku javi dijalogom gresku  
*/
public class GreskaD
{
    /**
     * showMessageDialog is modal, so the constructor blocks until the user closes the dialog.
     */
    public GreskaD(Component com, Object poruka)
    {
    	JOptionPane.showMessageDialog(com, poruka, "Greska", JOptionPane.ERROR_MESSAGE);
    }
}
