/*
 * Starts an embedded OpenEJB container with an in-VM ActiveMQ broker and tests the log message
 * entity through its remote home. Some tests call create, find, the setters and remove directly.
 * Others send JMS messages to the MessageLogger queue and poll for the entity each message should
 * produce. The id checks expect create and the message path to draw from one shared sequence, so
 * each test reads the current id first and predicts the next ones.
 */
package com.dorbevel.logger;

import static org.junit.Assert.*;

import java.util.Date;
import java.util.Properties;

import javax.ejb.ObjectNotFoundException;
import javax.ejb.embeddable.EJBContainer;
import javax.jms.*;
import javax.naming.InitialContext;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.*;

public class LoggerTest
{
  private static EJBContainer container;
  private static LogMessageHome home;
  private static ConnectionFactory jms=new ActiveMQConnectionFactory("vm://localhost");

  @BeforeClass
  public static void start() throws Exception
  {
    Properties p=new Properties();
    // The broker is non-persistent and runs without JMX, so no queued messages survive from
    // earlier runs.
    p.put("Default JMS Resource Adapter.BrokerXmlConfig", "broker:(vm://localhost)?useJmx=false&persistent=false");
    p.put(InitialContext.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
    container=EJBContainer.createEJBContainer(p);
    home=(LogMessageHome)new InitialContext(p).lookup("LogMessageRemoteHome");
  }

  @AfterClass
  public static void stop()
  {
    container.close();
  }

  @Test
  public void messageIsLoggedWithNextId() throws Exception
  {
    long id=home.create(new Date(), "a", "b").getId();
    send(7L, "s", "m");
    // The logger stores entries asynchronously, so this polls for the id one past the one just
    // drawn.
    LogMessage m=await(id+1);
    assertEquals(7, m.getTime().getTime());
    assertEquals("s", m.getSubject());
    assertEquals("m", m.getMessage());
    assertNull(m.getCategory());
  }

  @Test
  public void messageWithoutTimeIsRefused() throws Exception
  {
    long id=home.create(new Date(), "a", "b").getId();
    // The first message has no time and should be refused without using an id. The second message
    // therefore gets id+1, and its null subject and message identify it.
    send(null, "s", "m");
    send(8L, null, null);
    LogMessage m=await(id+1);
    assertNull(m.getSubject());
    assertNull(m.getMessage());
    Connection c=jms.createConnection();
    // Consumers receive nothing until the connection is started.
    c.start();
    Session s=c.createSession(false, Session.AUTO_ACKNOWLEDGE);
    // The refused message is expected on the broker's default dead-letter queue, waiting up to 60
    // seconds for it.
    assertEquals("s", s.createConsumer(s.createQueue("ActiveMQ.DLQ")).receive(60000).getStringProperty("subject"));
    c.close();
    // The refusal used no id, so the next create follows the one logged message.
    assertEquals(id+2, home.create(new Date(), "a", "b").getId());
  }

  @Test
  public void createWithIdLeavesFieldsNull() throws Exception
  {
    LogMessage m=home.create(1000L);
    assertEquals(1000, m.getId());
    assertNull(m.getTime());
    assertNull(m.getSubject());
    assertNull(m.getMessage());
    assertNull(m.getCategory());
  }

  @Test
  public void createDrawsConsecutiveIds() throws Exception
  {
    long id=home.create(new Date(), "s", "m").getId();
    assertEquals(id+1, home.create(new Date(), "s", "m").getId());
  }

  @Test
  public void findByPrimaryKey() throws Exception
  {
    home.create(4000L);
    assertEquals(4000, home.findByPrimaryKey(4000L).getId());
    assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(-1L));
  }

  @Test
  public void settersAreStored() throws Exception
  {
    LogMessage m=home.create(2000L);
    m.setTime(new Date(9));
    m.setSubject("s");
    m.setMessage("m");
    m.setCategory("c");
    m=home.findByPrimaryKey(2000L);
    assertEquals(9, m.getTime().getTime());
    assertEquals("s", m.getSubject());
    assertEquals("m", m.getMessage());
    assertEquals("c", m.getCategory());
  }

  @Test
  public void removeDeletes() throws Exception
  {
    home.create(3000L).remove();
    assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(3000L));
  }

  private static LogMessage await(long id) throws Exception
  {
    // Retries every 200 ms for up to 100 attempts, about 20 seconds, and swallows not-found until
    // the entity appears.
    for(int i=0; i<100; i++, Thread.sleep(200))
      try
      {
        return(home.findByPrimaryKey(id));
      }
      catch(ObjectNotFoundException e)
      {
      }
    // This last try lets ObjectNotFoundException reach the test as a failure.
    return(home.findByPrimaryKey(id));
  }

  private static void send(Long time, String subject, String text) throws Exception
  {
    Connection c=jms.createConnection();
    Session s=c.createSession(false, Session.AUTO_ACKNOWLEDGE);
    Message m=s.createMessage();
    // A null time leaves the property absent instead of setting it.
    if(time!=null)
      m.setLongProperty("time", time);
    m.setStringProperty("subject", subject);
    m.setStringProperty("message", text);
    // Sending needs no start call. Closing the connection also closes its session and producer.
    s.createProducer(s.createQueue("MessageLogger")).send(m);
    c.close();
  }
}
