/*
 * Remote interface for one stored log entry. It lets callers over RMI read its id, time, subject,
 * message and category, and set every value except the id.
 */
package com.dorbevel.logger;

import java.util.Date;

import javax.ejb.EJBObject;

public interface LogMessage extends EJBObject {
  /**
   * The id can only be read here; it is fixed when the entry is created.
   */
  public long getId() throws java.rmi.RemoteException;

  public void setSubject(String subject)
      throws java.rmi.RemoteException;

  public Date getTime() throws java.rmi.RemoteException;

  public void setTime(Date time) throws  java.rmi.RemoteException;

  public String getMessage() throws  java.rmi.RemoteException;

  public void setMessage(String message)
      throws  java.rmi.RemoteException;

  public void setCategory(String category)
      throws  java.rmi.RemoteException;

  public String getSubject() throws java.rmi.RemoteException;

  public String getCategory() throws  java.rmi.RemoteException;

}
