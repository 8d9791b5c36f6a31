/*
 * Base node of a singly linked chain, holding only the following element.
 */
package draveRia;

import java.io.Serializable;

public class Elem implements Serializable{
  Elem next;
}
