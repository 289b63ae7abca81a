/*
 * Message-driven bean that stores each incoming JMS message as a log entry. It reads the time,
 * subject and message properties, looks up the entry home under java:comp/env/logMessages and
 * calls its three-argument create.
 */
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

  public void onMessage(Message message)
  {
    System.out.println("Received message: "+message);

    try
    {
      InitialContext context=new InitialContext();
      try
      {
        // narrow is needed for remote stubs, where a plain cast can fail.
        LogMessageHome lmh=(LogMessageHome)PortableRemoteObject.narrow(context.lookup("java:comp/env/logMessages"),
                                                                 LogMessageHome.class);

        // The time property is read as milliseconds since the epoch, so 0 gives the start of 1970
        // UTC.
        lmh.create(new Date(message.getLongProperty("time")),
                   message.getStringProperty("subject"),
                   message.getStringProperty("message"));
      }
      finally
      {
        // Closing in finally releases the naming context even when lookup or create throws.
        context.close();
      }
    }
    catch(Exception e)
    {
      // Any failure from naming, JMS or create is wrapped in an unchecked EJBException, since
      // onMessage cannot declare checked exceptions.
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

  public void ejbRemove()
  {
    System.out.println("MessageLogger.ejbRemove()");
  }
}
