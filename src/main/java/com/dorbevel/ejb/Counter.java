package com.dorbevel.ejb;

import javax.ejb.EJBObject;

/**
 * Remote view of a named counter.
 */
public interface Counter extends EJBObject {
  public long nextValue() throws java.rmi.RemoteException;
}
