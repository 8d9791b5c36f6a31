/*
 * Serializable holder for one explanation string, set in the constructor and afterwards only read.
 */
package draveRia;

import java.io.Serializable;

public class DraveRiaStanje implements Serializable
{
    private String objasnjenja;
    public DraveRiaStanje(String s)
    {
        objasnjenja = s;
    }
    public String dohvatiObjasnjenja()
    {
        return objasnjenja;
    }
}
