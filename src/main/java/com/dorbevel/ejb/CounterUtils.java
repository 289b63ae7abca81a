/*
 * Looks up the counter home by JNDI name, then finds or creates the named counter and draws its
 * next value from it.
 */
package com.dorbevel.ejb;

import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class CounterUtils
{
  /**
   * Next value (1, 2, ...) of the named counter, created on first use, in the caller's transaction.
   */
  public static long getNextID(String homeName, String counterName)
    throws Exception
  {
    InitialContext context=new InitialContext();
    CounterHome home;
    try
    {
      home=(CounterHome)PortableRemoteObject.narrow(context.lookup(homeName), CounterHome.class);
    }
    finally
    {
      // The naming context is only needed for the lookup; the narrowed home is used after the
      // context closes.
      context.close();
    }
    Counter counter;
    try
    {
      counter=home.findByPrimaryKey(counterName);
    }
    catch(ObjectNotFoundException e)
    {
      // A missing counter is created on first use, starting at 0, so this call returns 1.
      counter=home.create(counterName);
    }
    return(counter.nextValue());
  }
}
