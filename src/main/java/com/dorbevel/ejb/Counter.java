/*
 * Remote view of a named counter whose nextValue hands out successive numbers.
 */
package com.dorbevel.ejb;

import javax.ejb.EJBObject;

public interface Counter extends EJBObject {
  public long nextValue() throws java.rmi.RemoteException;
}
