/*
 * Home interface that makes log entries either from a given id or from a time, subject and
 * message, and finds an existing entry by its id.
 */
package com.dorbevel.logger;

import javax.ejb.EJBHome;

public interface LogMessageHome extends EJBHome {
  public LogMessage create(long id)
    throws javax.ejb.CreateException, java.rmi.RemoteException;

  public LogMessage create(java.util.Date time, String subject, String message)
    throws javax.ejb.CreateException, java.rmi.RemoteException;

  public LogMessage findByPrimaryKey(long id)
    throws java.rmi.RemoteException, javax.ejb.FinderException;
}
