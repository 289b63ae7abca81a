/*
 * Entity bean that holds a log entry's state in public fields, with accessors matching the remote
 * interface. The three-argument create takes a new id from a counter looked up as
 * java:comp/env/counter. The one-argument create takes the id from the caller. The lifecycle
 * callbacks do no work of their own.
 */
package com.dorbevel.logger;

import java.util.Date;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

public class LogMessageEJB implements EntityBean
{
  protected EntityContext context;
  
  public long id;
  public Date time;
  public String subject;
  public String message;
  public String category;
  
  public long getId()
  {
    return(id);
  }
  
  public String getSubject()
  {
    return(subject);
  }
  
  public void setSubject(String subject)
  {
    this.subject=subject;
  }
  
  public void ejbActivate()
  {
  }

  public void ejbPostCreate(long id)
  {
  }

  public void ejbPostCreate(Date time, String subject, String message)
  {
  }

  public void unsetEntityContext()
  {
    context=null;
  }

  public Date getTime()
  {
    return(time);
  }
  
  public void setTime(Date time)
  {
    this.time=time;
  }
  
  public String getMessage()
  {
    return(message);
  }
  
  public void setMessage(String message)
  {
    this.message=message;
  }
  
  public void ejbPassivate()
  {
  }

  public Long ejbCreate(long id)
    throws CreateException
  {
    this.id=id;
    // Returns null; the entry's key is the id field just set.
    return(null);
  }

  public Long ejbCreate(Date time, String subject, String message)
    throws CreateException
  {
    // Any failure to get an id is rethrown as an unchecked EJBException, so the create fails
    // before any field is set.
    try
    {
      this.id=com.dorbevel.ejb.CounterUtils.getNextID("java:comp/env/counter", "com.dorbevel.logger.LogMessage");
    }
    catch(Exception e)
    {
      throw(new EJBException(e)  );
    }

    // Category stays null here; only setCategory sets it.
    this.time=time;
    this.subject=subject;
    this.message=message;
    return(null);
  }

  public String getCategory()
  {
    return(category);
  }
  
  public void setCategory(String category)
  {
    this.category=category;
  }

  public void setEntityContext(EntityContext ctx)
  {
    this.context=ctx;
  }

  public void ejbLoad()
  {
  }

  public void ejbRemove()
  {
  }

  public void ejbStore()
  {
  }

}
