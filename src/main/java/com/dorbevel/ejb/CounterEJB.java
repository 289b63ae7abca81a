/*
 * Entity bean keeping one long per name; each nextValue call increments and returns it, and the
 * container persists both fields between calls.
 */
package com.dorbevel.ejb;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed counter: the name is its key, value the last number handed out.
 */
public class CounterEJB implements EntityBean
{
  public String name;
  public long value;

  public String ejbCreate(String name)
    throws CreateException
  {
    this.name=name;
    this.value=0;
    // Returns null as a container-managed entity does, leaving the container to build the primary
    // key itself.
    return(null);
  }

  public void ejbPostCreate(String name)
  {
  }

  public long nextValue()
  {
    // Pre-increment, so a counter created at 0 yields 1 first, then 2, and so on.
    return(++value);
  }

  public void setEntityContext(EntityContext ctx)
  {
  }

  public void unsetEntityContext()
  {
  }

  public void ejbActivate()
  {
  }

  public void ejbPassivate()
  {
  }

  public void ejbLoad()
  {
  }

  public void ejbStore()
  {
  }

  public void ejbRemove()
  {
  }
}
