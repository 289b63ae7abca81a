package com.dorbevel.logger;

import java.util.Date;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

public class MessageLogger implements MessageDrivenBean, MessageListener
{
  private MessageDrivenContext messageContext;

  // Cached class of the home interface, loaded on first use
  private static Class cachedLogMessageHomeClass;

  public void onMessage(Message message)
  {
    System.out.println("Received message: "+message);

    try
    {
      InitialContext context=new InitialContext();
      try
      {
        // The class cache is unsynchronized; racing threads just repeat the same lookup. narrow is
        // needed for remote stubs, where a plain cast can fail.
        LogMessageHome lmh=(LogMessageHome)PortableRemoteObject.narrow(context.lookup("java:comp/env/logMessages"),
                                                                 (cachedLogMessageHomeClass!=null?cachedLogMessageHomeClass:(cachedLogMessageHomeClass=lookupClass("com.dorbevel.logger.LogMessageHome"))));

        // Time is read as epoch milliseconds; a missing time property throws, while missing string
        // properties become null.
        lmh.create(new java.util.Date(message.getLongProperty("time")),
                   message.getStringProperty("subject"),
                   message.getStringProperty("message"));
      }
      finally
      {
        context.close();
      }
    }
    catch(Exception e)
    {
      throw(new EJBException(e));
    }
  }

  public void setMessageDrivenContext(MessageDrivenContext context)
  {
    this.messageContext=context;
  }

  public void ejbCreate()
  {
    System.out.println("MessageLogger.ejbCreate()");
  }

  private static Class lookupClass(String name)
  {
    try
    {
      return(Class.forName(name));
    }
    catch (ClassNotFoundException e)
    {
      // Thrown as an Error, so the catch in onMessage does not wrap it.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public void ejbRemove()
  {
    System.out.println("MessageLogger.ejbRemove()");
  }
}
