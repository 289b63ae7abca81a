/*
 * Home for counters: create one under a new name, or find an existing one by its name.
 */
package com.dorbevel.ejb;

import javax.ejb.EJBHome;

public interface CounterHome extends EJBHome {
  public Counter create(String name)
    throws javax.ejb.CreateException, java.rmi.RemoteException;

  public Counter findByPrimaryKey(String name)
    throws java.rmi.RemoteException, javax.ejb.FinderException;
}
